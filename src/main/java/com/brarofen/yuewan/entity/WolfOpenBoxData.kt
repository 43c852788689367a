/*
 * Groups the data for an opened box as plain values: its reward entries, goods set, prices,
 * countdown and type codes.
 */
package com.brarofen.yuewan.entity

/**
 * Each object gets its own empty ArrayList for rewards and goodsSet when none is passed; all
 * fields are val.
 */
data class WolfOpenBoxData(
    val type: Int = 0,
    val rewards: List<WolfLotteryReward> = ArrayList(),
    val packageId: Int = 0,
    val rewardName: String = "",
    val countDown: String = "",
    val showType: String = "",
    val priceSelling: Float = 0f,
    val priceOriginal: String = "",
    val rewardCoins: Int = 0,
    val goodsSet: List<WolfRewardGood> = ArrayList()
)
