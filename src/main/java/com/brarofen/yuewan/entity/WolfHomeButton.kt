/*
 * Holds one home-screen button's id, index, image and page links, and display flags.
 */
package com.brarofen.yuewan.entity

/**
 * Only gameType is a var, so it can be changed after construction; every other field stays fixed.
 */
data class WolfHomeButton(
  val buttonId: Int,
  val index: Int,
  val url: String? = null,
  val urlSvga: String,
  val urlH5: String?,
  val redDot: Boolean,//按钮上的小红点标记
  val typeId: Int = 32,//游戏盒子类型
  val gameId: Int = 0,//Game_Id
  val channel: String = "deb3d6caa00a983f8980c0364e737f17",//渠道
  var gameType: Int = 0,
  val hot: Boolean = false,
  val isGuide: Boolean = false,
  val newMatch: Boolean = false
)
