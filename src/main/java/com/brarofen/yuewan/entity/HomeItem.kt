package com.brarofen.yuewan.entity

/**
 * Only is_u3d is mutable and defaults to 0; every other field must be supplied.
 */
data class HomeItem(val gameType: Int, //游戏类型
                    val gamingPlayers: Int, //正在游戏的在线人数
                    val itemBackground: String, //背景
                    val itemType: Int, //类型
                    val playLimit: PlayLimit,
                    val roomPlayers: Int, //房间在线人数
                    val roomType: Int, //房间类型
                    val roomTypeName: String, //房间类型名称
                    var is_u3d: Int = 0 //0否 1是
)
