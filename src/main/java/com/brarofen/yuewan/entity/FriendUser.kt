package com.brarofen.yuewan.entity

/**用户朋友*/
data class FriendUser(
    val avatar: String = "",
    val female: Int = 0, // 女性数量
    val isFollowMe: Int = 0,  // 是否关注了我
    val male: Int = 0,  // 男性数量
    val roomName: String = "", // 房间名
    val roomNum: String = "", // 房间号
    val roomPlayers: Int = 0, // 房间人数
    val roomStatus: Int = 0, // 房间状态
    val roomType: Int = 0,  // 房间类型
    val roomTypeDesc: String = "",  // 房间类型描述
    val sex: Int = 0, // 性别
    val userId: Int = 0, // 用户ID
    val userName: String = "", // 用户姓名
    val cid: Int = 0,
    val channelName: String = "",
    val typeId: Int = 0, // 房间类型id
    val is_u3d: Int = 0// 是否 3D小游戏
)
