package com.brarofen.yuewan.entity

/**
 * @desc 游戏房间聊天室信息
 */
data class RoomChatInfo(val roomId: Int = 0, val cid: Int = 0,
                        val channelName: String? = null, val typeId: Int = 0)
