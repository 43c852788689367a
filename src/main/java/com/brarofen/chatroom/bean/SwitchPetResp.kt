/*
 * Wraps a nullable pet list with flags; all properties default, isRefreshItem is mutable.
 */
package com.brarofen.chatroom.bean

data class SwitchPetResp(
    val checkPetChangePower:Boolean = false,
    val isCrowdNotice:Int = 0,
    val petList: List<SwitchPetItem>? = null,
    var isRefreshItem : Boolean = false
)
