package com.brarofen.chatroom.whiteboard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Which of the whiteboard's overlay panels is open (0 = none; e.g. 11 stroke width, 2 colours, 12 eraser).
 * Only one is open at a time: showing one replaces the other, hiding the open one leaves none.
 */
object RoomOverlayManager {
    private val showId = MutableStateFlow(0)

    fun setShown(id: Int, shown: Boolean = true) {
        if (shown) {
            showId.value = id
        } else if (showId.value == id) {
            showId.value = 0
        }
    }

    fun observeShowId(): StateFlow<Int> = showId.asStateFlow()
}
