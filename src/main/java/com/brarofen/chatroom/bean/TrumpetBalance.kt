/*
 * Balance for one trumpet_type, with price and payment details; text fields default to null.
 */
package com.brarofen.chatroom.bean

data class TrumpetBalance(
    val trumpet_type: Int = 0,
    val balance: Int = 0,
    val name: String? = null,
    val price: Int = 0,
    val payType: Int = 0,
    val payName: String? = null,
    val desc: String? = null
)
