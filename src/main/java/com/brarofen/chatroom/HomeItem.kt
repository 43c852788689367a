/*
 * Immutable home entry with game and room types, player counts, background string and play limit.
 */
package com.brarofen.chatroom

data class HomeItem(
    val gameType: Int,
    val gamingPlayers: Int,
    val itemBackground: String,
    val itemType: Int,
    val playLimit: PlayLimit,
    val roomPlayers: Int,
    val roomType: Int,
    val roomTypeName: String
)
