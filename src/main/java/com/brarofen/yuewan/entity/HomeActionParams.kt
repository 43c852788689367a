/*
 * Carries a game type, a room type and a URL, which default to zero and an empty string.
 */
package com.brarofen.yuewan.entity

data class HomeActionParams(
    val gameType: Int = 0,
    val roomType: Int = 0,
    val url: String = ""
)
