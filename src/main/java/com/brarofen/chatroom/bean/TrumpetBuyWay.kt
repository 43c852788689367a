/*
 * Holds one purchase option; every field has a default, so it can be built empty.
 */
package com.brarofen.chatroom.bean

data class TrumpetBuyWay(
    val payType: Int = 0,
    val price: Int = 0,
    val payName: String? = null,
    val tips: String? = null,
    val showTips: Boolean = false
)
