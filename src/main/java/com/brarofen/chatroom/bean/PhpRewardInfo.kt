/*
 * Groups a money amount and cost type with a required PhpLimits.
 */
package com.brarofen.chatroom.bean

data class PhpRewardInfo(
    val money: Int,
    val costType: Int,
    val limits: PhpLimits
)
