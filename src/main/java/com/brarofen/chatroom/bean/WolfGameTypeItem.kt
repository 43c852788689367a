/*
 * Immutable value for one game type: type codes, name, artwork, colour, live player count and play
 * limit; recentPlay is false unless set.
 */
package com.brarofen.chatroom.bean

data class WolfGameTypeItem(
    val gameType: Int,
    val roomType: Int,
    val gameArea: Int,
    val gameTypeName: String,
    val recentPlay: Boolean = false,
    val gamingPlayers: Int,
    val gameTypeBackground: String,
    val gameTypeIcon: String,
    val playLimit: WolfPlayLimit,
    val color: String,
)
