package com.brarofen.usercenter.mine.entity

/**
 * One entry of the werewolf "mine" page's top button row (TopBottomBtnAdapter): its title, and
 * either a bundled drawable (iconType 1, iconRes) or an icon url.
 */
data class MineTabItemBean(
    val name: String = "",
    val icon: String = "",
    val iconType: Int = 0,
    val iconRes: Int = 0
)
