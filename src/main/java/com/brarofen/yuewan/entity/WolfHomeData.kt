/*
 * Bundles the home screen's user view, buttons, carousel items, game-type list and party cards
 * into one object.
 */
package com.brarofen.yuewan.entity

/**
 * Only homeItemType can change after construction.
 */
data class WolfHomeData(
  val homeUser: WolfUserInfo,//用户视图
  val buttons: WolfButtons? = null,//按钮形状
  val homeItems: List<WolfHomeItem>,//首页轮播条目列表
  val homeItemGameTypes: List<WolfGameTypeItem>,//首页游戏类型视图列表
  var homeItemType: Int = 2,//首页游戏视图列表类型
  val recGameTypeBtn: RecGameTypeBtn,
  val hotParty: List<HotParty>? = null,//热门开黑身份卡
  val homeVersion: Int = 0
)
