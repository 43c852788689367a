package com.brarofen.yuewan.entity

/**
 * Only is_u3d has a default (0) and can change after construction.
 */
data class WolfHomeItem(
    val itemType: Int, //  房间item类型
    val gameType: Int, //  游戏类型
    val roomType: Int, //  房间类型
    val roomPlayers: Int, //  房间玩家人数
    val roomTypeName: String, // 房间类型名字
    val gamingPlayers: Int, // 游戏中人数
    val itemBackground: String, // 房间item图片地址
    val playLimit: WolfPlayLimit, // 房间限制
    var is_u3d: Int = 0 // U3D版本类型
)
