/*
 * Groups the home user, buttons, items and game types; homeItemType is mutable with default 2,
 * while homeItemGameTypes and recGameTypeBtn have no defaults.
 */
package com.brarofen.yuewan.entity

data class NewWolfHomeData(
    val homeUser: WolfUserInfo? = null,
    val buttons: WolfButtons? = null,
    val homeItems: List<WolfHomeItem>? = null,
    val homeItemGameTypes: List<WolfGameTypeItem>,
    val beyondStyleIcon: String? = null,
    var homeItemType: Int = 2,
    val recGameTypeBtn: RecGameTypeBtn
)
