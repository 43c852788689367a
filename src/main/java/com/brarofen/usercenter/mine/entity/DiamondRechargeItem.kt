/*
 * Holds one item: required money and diamond, plus rewards defaulting to an empty list.
 */
package com.brarofen.usercenter.mine.entity

data class DiamondRechargeItem @JvmOverloads constructor(
    val money: Int,
    val diamond: String,
    val rewards: List<RechargeReward> = emptyList(),
)
