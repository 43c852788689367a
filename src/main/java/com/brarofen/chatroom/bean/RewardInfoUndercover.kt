/*
 * Like RewardInfo, but its limits field uses LimitsUndercover instead.
 */
package com.brarofen.chatroom.bean

data class RewardInfoUndercover(
  val costType: Int,
  val limits: LimitsUndercover,
  val money: Int
)
