/*
 * Serializable pair of an integer and a float value, both defaulting to zero.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class Timestamp(
    val formatInt: Int = 0,
    val formatFloat:Float = 0f
) : Serializable
