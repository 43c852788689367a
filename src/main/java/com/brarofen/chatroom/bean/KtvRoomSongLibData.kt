/*
 * Wraps a list of KtvRoomSongLibBean entries.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongLibData(
    val list: List<KtvRoomSongLibBean>
)
