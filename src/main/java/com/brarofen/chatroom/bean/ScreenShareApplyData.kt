/*
 * Serializable wrapper around one integer state that defaults to zero.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class ScreenShareApplyData(
    val state: Int = 0,
) : Serializable
