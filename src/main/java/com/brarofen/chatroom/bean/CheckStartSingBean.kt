/*
 * Immutable triple of a money type code, a money amount and its title.
 */
package com.brarofen.chatroom.bean

data class CheckStartSingBean(
    val moneyType:Int,
    val money:Int,
    val moneyTitle: String
)
