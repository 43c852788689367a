/*
 * Holds the coin and diamond spending amount lists; neither is nullable.
 */
package com.brarofen.chatroom.bean

data class PhpLimits(
    val coinLimits: List<Int>, // 任意金币消耗额度
    val diamondLimits: List<Int>, // 任意钻石消耗额度
)
