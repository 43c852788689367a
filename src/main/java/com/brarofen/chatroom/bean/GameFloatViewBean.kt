/*
 * Pairs two game-related strings, gameState and gameStr, in one value.
 */
package com.brarofen.chatroom.bean

data class GameFloatViewBean(
    val gameState: String,
    val gameStr: String,
)
