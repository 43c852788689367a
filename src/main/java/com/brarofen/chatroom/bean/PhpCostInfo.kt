package com.brarofen.chatroom.bean

/**
 * No defaults, so every field must be supplied; costType uses 1 for diamonds, 2 for coins.
 */
data class PhpCostInfo(
    val costType: Int,// 消耗类型 1：钻石：2：金币
    val costNum: Long,// 价格
    val costIcon: String,// 图标
)
