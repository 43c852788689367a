/*
 * Cost type and money pair; both default to zero when omitted.
 */
package com.brarofen.chatroom.bean

data class RewardInfoPhpBuild(
    val costType: Int = 0,
    val money: Int = 0
)
