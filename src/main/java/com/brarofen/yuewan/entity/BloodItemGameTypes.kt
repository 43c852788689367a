package com.brarofen.yuewan.entity

/**
 * 子游戏类型
 */
data class BloodItemGameTypes(
    val gameType: Int = 0,                          //游戏类型
    val roomType: Int = 0,                          //游戏房间类型
    val gameArea: String? = null,                   //游戏区
    val gameTypeName: String? = null,               //游戏类型名称
    val gameTypeBackground: String? = null,         //游戏类型背景
    val gameTypeIcon: String? = null,               //游戏类型icon
    val gamingPlayers: Int = 0,                     //正在游戏的人数
    val color: String? = null,                      //icon背景色
    val labelUrl: String? = null,                   //用户男神排行icon
    val playLimit: Int = 0,                         //限制玩家角色
    val recentPlay: Boolean = false                 //是否是最近玩过的游戏
)
