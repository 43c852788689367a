package com.brarofen.chatroom.pop.pet

import com.brarofen.chatroom.bean.PetLevel

/**
 *
 *@Description: 等级下列Item
 */
 data class PetLevelItem(
    val level: Int = 1,
    var curSelected: Boolean = false,
    val isLock: Boolean = false,
    val buttonStatus: Int = 0,
    val source :List<PetLevel> = listOf()
)
