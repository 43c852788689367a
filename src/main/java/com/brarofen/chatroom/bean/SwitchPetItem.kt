/*
 * Describes one pet option with pricing, level, image and source-list fields; every property has a
 * default, so an instance can be built with no arguments.
 */
package com.brarofen.chatroom.bean

/**
 * Only crowdMoney and isSelected are var; isSelected is UI state, yet it still counts in the
 * generated equals and hashCode.
 */
data class SwitchPetItem(
    val id: Int = 0,
    val name: String? = null,
    val quality: Int = 0,
    val quality_icon: String? = null,
    val max_level: Int = 0,
    val salesType: Int = 0,
    val moneyList: List<String>? = null,
    val moneyType: String? = null,
    val moneyIcon: String? = null,
    var crowdMoney: Int = 0,
    val money: Int = 0,
    val icon: String? = null,
    val bgImg: String? = null,
    val source: List<PetLevel>? = null,
    val starSource: List<PetStarSource>? = null,
    val pick: Int = 0,
    val petNowLevel: Int = 0,
    val petUnlockLevel: Int = 0,
    val petShowLevel: Int = 0,

    //ui
    var isSelected: Boolean = false
)
