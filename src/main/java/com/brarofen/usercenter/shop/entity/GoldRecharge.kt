/*
 * Holds recharge screen data with defaults for every field; only isRefresh can change.
 */
package com.brarofen.usercenter.shop.entity

data class GoldRecharge(
    val diamond_icon: String = "",
    val coin: String = "",
    val explain: String = "",
    val list: List<GoldRechargeItem>? = null,
    /**
     * 是否刷新
     */
    var isRefresh: Boolean = false
)
