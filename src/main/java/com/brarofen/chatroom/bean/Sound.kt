/*
 * Holds an id, a name and a pic string; every field is required.
 */
package com.brarofen.chatroom.bean

data class Sound(
    val id: Int,
    val name: String,
    val pic: String
)
