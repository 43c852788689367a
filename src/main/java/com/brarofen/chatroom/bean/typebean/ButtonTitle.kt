/*
 * Holds a nullable button title and a type that defaults to 0.
 */
package com.brarofen.chatroom.bean.typebean

data class ButtonTitle(
    val title: String?,
    val type: Int = 0
) {
}
