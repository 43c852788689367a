package com.brarofen.chatroom.bean

/**
 * 卧底游戏 限制下限
 */
data class LimitsUndercover(
    val coinLimits: List<Int>,
    val diamondLimits: List<Int>
)
