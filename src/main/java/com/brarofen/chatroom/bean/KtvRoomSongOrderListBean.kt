package com.brarofen.chatroom.bean

/**
 * 已点的歌曲
 */
data class KtvRoomSongOrderListBean @JvmOverloads constructor(
    var order_id: Int,
    var song_code: String,
    var name: String,
    var singer: String,
    var uid: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var status: Int = 1 // 1 是未播放 2 正在播放 3 已播放
)
