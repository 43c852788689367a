/*
 * Describes one recharge option; all four fields are required and immutable.
 */
package com.brarofen.usercenter.shop.entity

data class GoldRechargeItem(
    val icon: String,
    val price: Int,
    val money: Int,
    val moneyTitle: String
)
