/*
 * Holds an optional SearchRoomResp result, null by default.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import com.brarofen.chatroom.bean.SearchRoomResp

data class RoomHallListUiState(
    val result: SearchRoomResp? = null
)
