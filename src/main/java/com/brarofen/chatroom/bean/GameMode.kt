/*
 * Holds a game mode's id, an integer selected value and a text value.
 */
package com.brarofen.chatroom.bean

data class GameMode(
    val id: Int,
    val selected: Int,
    val value: String
)
