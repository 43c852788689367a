package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * desc   :USER_CENTER模块
 */
data class UserBalanceEntity(
    @SerializedName(value = "money")
    val ddCoin: Double,
    @SerializedName(value = "diamond")
    val diamond: Int,
    val diamond_str: String,
    @SerializedName(value = "number")
    val number: Int
)
