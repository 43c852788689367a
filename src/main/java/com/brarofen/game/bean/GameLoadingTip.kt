/*
 * Immutable value holding a loading tip's integer id, title text and integer showTime.
 */
package com.brarofen.game.bean

data class GameLoadingTip(
    val id: Int,
    val title: String,
    val showTime: Int
)
