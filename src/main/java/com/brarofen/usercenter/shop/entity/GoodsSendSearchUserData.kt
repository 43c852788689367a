/*
 * Pairs a list of found users with an integer isMore value.
 */
package com.brarofen.usercenter.shop.entity

data class GoodsSendSearchUserData(
    val isMore: Int,
    val users: List<GoodsSendUser>
)
