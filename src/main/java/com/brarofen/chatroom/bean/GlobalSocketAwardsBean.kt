/*
 * Award entry with a required integer count, plus an icon and a description that may be null.
 */
package com.brarofen.chatroom.bean

data class GlobalSocketAwardsBean(
    val num: Int,
    val icon:String?,
    val desc:String?
)
