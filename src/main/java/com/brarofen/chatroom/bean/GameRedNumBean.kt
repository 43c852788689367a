/*
 * Holds diamond and game_icon as strings; each is empty when not supplied.
 */
package com.brarofen.chatroom.bean

data class GameRedNumBean(
    val diamond: String = "",
    val game_icon: String = ""
)
