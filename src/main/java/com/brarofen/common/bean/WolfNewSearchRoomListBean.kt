package com.brarofen.common.bean

/**
 * 狼人杀新房间大厅搜索房间返回结果
 */

data class WolfNewSearchRoomListBean(
    val buildTypeId: Int,
    val channelName: String,
    val chatName: String,
    val cid: Int,
    val coinsRoom: Int,
    val gameType: Int,
    val imgCover: String,
    val limitRating: Int,
    val naming: String,
    val needCoins: Int,
    val playLimit: PlayLimit,
    val roomId: Int,
    val roomName: String,
    val typeId: Int
)
