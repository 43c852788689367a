/*
 * Immutable pair of gameId and gameKey strings with value equality.
 */
package com.brarofen.gamesdk.entity

data class GameInfoSetting(
    val gameId: String,
    val gameKey: String
)
