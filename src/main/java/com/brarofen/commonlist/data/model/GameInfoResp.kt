package com.brarofen.commonlist.data.model

/**
 * Fields default to 0 or null when absent; is_u3d is 1 only for U3D rooms.
 */
data class GameInfoResp(
    val cid: Int = 0, // 分区ID
    val roomId: Int = 0, // 房间ID
    val roomName: Int = 0, // 房间名称
    val gameType: Int = 0, // 房间类型id
    val roomType: Int = 0,
    val is_u3d: Int = 0, // 是否是U3D房间 ，0：不是 1：是
    val userId: String? = null, // 明细的用户id
)
