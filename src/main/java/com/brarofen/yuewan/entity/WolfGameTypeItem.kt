package com.brarofen.yuewan.entity

//游戏类型item
data class WolfGameTypeItem(
  val gameType: Int,
  val roomType: Int,
  val gameArea: Int,
  val gameTypeName: String,
  val recentPlay: Boolean = false,
  val gamingPlayers: Int,
  val gameTypeBackground: String,
  val gameTypeIcon: String,
  val playLimit: WolfPlayLimit? = null,
  val labelUrl: String? = null,
  val color: String,
)
