/*
 * Serializable min, max and default numbers; the default is text, unlike the Long limits.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class GameOption(
    val maxNumber: Long = 0,
    val minNumber: Long = 0,
    val defaultNumber: String = "",

) : Serializable
