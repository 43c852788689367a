/*
 * Holds a name string paired with an Int sub_type value.
 */
package com.brarofen.chatroom.bean

data class KtvSongsTypeBean(
    val name: String,
    val sub_type: Int
)
