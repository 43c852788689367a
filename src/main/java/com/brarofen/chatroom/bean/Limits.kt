package com.brarofen.chatroom.bean

/**
 * 上限下限 bean
 */
data class Limits(
    val coinLimits: List<Int>,
    val diamondLimits: List<Int>
)
