package com.brarofen.chatroom.bean

/**
 * @Description: 在线房间信息实体类（新）
 */
data class RoomInfoBuild(
    val cid: Int,
    val pushTeacher: Boolean, // 在线房推送老师
    val rewardInfo: RewardInfoBuild, // 打赏信息
    val roomBgImg: Int, // 房间背景图
    val roomName: String, // 房间名称
    val roomType: Int // 房间类型
)
