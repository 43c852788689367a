package com.brarofen.gamesdk.logic.pay

/**
 * The SDK server's pre-pay order: the way to pay (1 Alipay, 2 WeChat) and that way's order data.
 */
data class PayBean(
    val payType: Int,
    val result: String?
)
