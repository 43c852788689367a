/*
 * Holds a name paired with an integer sub_type, used as each KtvRoomSongsTypes.sub_tab entry.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongsTypeBean(
    val name: String,
    val sub_type: Int
)
