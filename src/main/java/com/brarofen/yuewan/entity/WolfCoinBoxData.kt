/*
 * Immutable lottery box snapshot: single and ten-draw prices, a description, box and reward lists,
 * and balances held as strings defaulting to "0".
 */
package com.brarofen.yuewan.entity

/**
 * updateTime has no default, so every caller must supply it.
 */
data class WolfCoinBoxData(
    val lotteryPrice: Int = 0,
    val lotteryPriceTen: Int = 0,
    val lotteryDesc: String = "",
    val updateTime: Long,
    val updateBoxs: List<Int> = arrayListOf(),
    val lotteryRewards: List<WolfLotteryReward> = arrayListOf(),
    val coins: String = "0",
    val diamonds: String = "0",
    val ticket: String = "0",
    val amethyst: String = "0",
    val lotteryTicket: Int = 0
)
