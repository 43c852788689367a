package com.brarofen.chatroom.bean

/**
 * <<谁是卧底>>使用的
 */
data class RoomInfoUndercoverBuild(
    val cid: Int,
    val pushTeacher: Boolean,
    val rewardInfo: RewardInfoUndercoverBuild,
    val roomBgImg: Int,
    val roomName: String,
    val roomType: Int,
    val gameType: Int
)
