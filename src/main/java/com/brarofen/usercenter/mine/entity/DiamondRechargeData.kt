/*
 * Groups a title, a balance, banner entries and item entries; both lists default to empty rather
 * than null.
 */
package com.brarofen.usercenter.mine.entity

data class DiamondRechargeData @JvmOverloads constructor(
    val title: String,
    val banner: List<DiamondRechargeBanner> = emptyList(),
    val balance: String, //余额
    val explain: String? = null,
    val actid: String = "",
    val list: List<DiamondRechargeItem> = emptyList()
)
