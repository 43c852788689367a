/*
 * Pairs a game id with an icon string that may be null.
 */
package com.brarofen.chatroom.seatview.gameseat.bean

data class GameBean(val game_id: Int = 0, val icon: String? = "")
