/*
 * Holds a numeric id and an optional answer text, defaulting to null.
 */
package com.brarofen.chatroom.ui.answer

data class WolfDanUpgradeAnswer(
    val id: Int,
    val answer: String? = null
)
