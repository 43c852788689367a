package com.brarofen.chatroom.bean

/**
 * @Description: 离线房间信息实体类（新）
 *
 */
data class RoomInfoOfflineBuild(
    val roomBgImg: Int, // 房间背景图
    val roomName: String, // 房间名称
    val roomType: Int // 房间类型
)
