/*
 * Sealed set of one-off hall list events: toast text, a room-join failure, a room-join request,
 * game entry, and load completion.
 */
package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.GameInfoResp

sealed interface HallListEvent {
    data class ToastMessage(val toastMsg: String) : HallListEvent
    object JoinRoomError : HallListEvent
    data class JoinRoom(val typeId: Int, val channel: String, val enterType: Int) : HallListEvent
    data class EntryGame(val gameInfo: GameInfoResp) : HallListEvent
    object LoadComplete : HallListEvent
}
