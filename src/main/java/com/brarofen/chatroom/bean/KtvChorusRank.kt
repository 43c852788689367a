package com.brarofen.chatroom.bean

/**
 * K歌神曲排名
 */
data class KtvChorusRank(
    /** 房间信息 */
    val room_info: KtvChorusRoomInfo? = null,
    /** 分数 */
    val score: Int = 0,
    /** 排名 */
    val rank: Int = 0
)
