package com.brarofen.cocos.bean

/**
 * @Description: 游戏期望原生返回的结果
 */
data class CocosCallNativeResult(
    val code: Int = 0,
    val uid: Int = 0,
    val channelId: String = "",
    val connectState: Int = 0
)
