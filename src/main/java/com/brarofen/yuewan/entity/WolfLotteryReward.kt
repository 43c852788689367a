/*
 * Holds one lottery reward entry as plain data, with every field defaulted so it can be built with
 * no arguments.
 */
package com.brarofen.yuewan.entity

/**
 * Only chanceStr, goods and isNew are var and can change after construction.
 */
data class WolfLotteryReward(
    val chance: Int = 0,
    var chanceStr: String = "",
    val endRange: Int = 0,
    val expectValue: Long = 0L,
    var goods: WolfRewardGood? = null,
    val id: Int = 0,
    val rewardType: Int = 0,
    val startRange: Int = 0,
    val value: Int = 0,
    val width: Int = 0,
    var isNew: Boolean = false
)
