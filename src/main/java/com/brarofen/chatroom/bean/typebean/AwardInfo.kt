/*
 * Immutable value holding an award's title, picture string and title suffix.
 */
package com.brarofen.chatroom.bean.typebean

data class AwardInfo (
    val title : String,
    val pic : String,
    val title_suffix : String
)
