/*
 * Same cost type and money pair as RewardInfo, without limits.
 */
package com.brarofen.chatroom.bean

data class RewardInfoBuild(
    val costType: Int,
    val money: Int
)
