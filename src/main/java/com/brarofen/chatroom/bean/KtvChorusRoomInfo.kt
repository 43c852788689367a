package com.brarofen.chatroom.bean

/**
 * K歌神曲房间信息
 */
data class KtvChorusRoomInfo(
    /** 房间Id */
    val cid: Int,
    /** 房间名 */
    val title: String,
    /** 大图（封面） */
    val pic: String
)
