/*
 * Bundles user, buttons, items and game types; only homeItemType is mutable, defaulting to 2.
 */
package com.brarofen.chatroom.bean

data class WolfHomeData (
    val homeUser: WolfUserInfo,
    val buttons: WolfButtons,
    val homeItems: List<WolfHomeItem>,
    val homeItemGameTypes: List<WolfGameTypeItem>,
    var homeItemType: Int = 2
)
