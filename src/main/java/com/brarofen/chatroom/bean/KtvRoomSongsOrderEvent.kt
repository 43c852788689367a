/*
 * Pairs an integer action code with an ordered song, which may be null.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongsOrderEvent(
    val type: Int /* 1：删除已点歌曲 2：修改为已点完歌曲（切歌操作）*/,
    val song: KtvRoomSongOrderListBean?
)
