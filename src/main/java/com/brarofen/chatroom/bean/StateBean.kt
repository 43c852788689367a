/*
 * Wraps one integer state defaulting to zero; unlike ScreenShareApplyData, it is not Serializable.
 */
package com.brarofen.chatroom.bean

data class StateBean(
    val state: Int = 0,
)
