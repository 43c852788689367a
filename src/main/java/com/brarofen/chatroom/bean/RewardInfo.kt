/*
 * Groups a cost type and money amount with a Limits object.
 */
package com.brarofen.chatroom.bean

data class RewardInfo(
  val costType: Int,
  val limits: Limits,
  val money: Int
)
