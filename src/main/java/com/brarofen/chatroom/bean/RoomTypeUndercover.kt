/*
 * Pairs a numeric id with a name; neither field has a default.
 */
package com.brarofen.chatroom.bean

data class RoomTypeUndercover(
    val id: Int,
    val name: String,
)
