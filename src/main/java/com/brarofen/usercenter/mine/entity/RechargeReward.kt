/*
 * Immutable value holding a recharge reward's title, picture and icon strings.
 */
package com.brarofen.usercenter.mine.entity

data class RechargeReward(
    val title: String,
    val pic: String,
    val icon: String
)
