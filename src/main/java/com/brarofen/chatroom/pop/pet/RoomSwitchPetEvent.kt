/*
 * Defines the closed set of pet-switch events: two data-less refresh signals and a purchase event
 * carrying its details.
 */
package com.brarofen.chatroom.pop.pet

sealed interface RoomSwitchPetEvent {
    object Refresh : RoomSwitchPetEvent

    object RefreshItem : RoomSwitchPetEvent


    data class BuyPetEvent(
        val content: String,
        val cid: Int,
        val petId: Int,
        val money: Double = 0.0,
        val memoryType: String,
        val moneyTitle: String
    ) : RoomSwitchPetEvent
}
