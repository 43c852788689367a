/*
 * Response holding a nullable list of trumpet balances plus coin, diamond, number and money
 * values.
 */
package com.brarofen.chatroom.bean

data class TrumpetBalanceResp(
    val trumpet: List<TrumpetBalance>? = null,
    val coin: Int = 0,
    val diamond: Int = 0,
    val number: Int = 0,
    val money: Float = 0f
)
