/*
 * Immutable value for one item: type codes, player counts, name, background image and play limit.
 */
package com.brarofen.chatroom.bean

data class WolfHomeItem (
    val itemType: Int,
    val gameType: Int,
    val roomType: Int,
    val roomPlayers: Int,
    val roomTypeName: String,
    val gamingPlayers: Int,
    val itemBackground: String,
    val playLimit: WolfPlayLimit,
)
