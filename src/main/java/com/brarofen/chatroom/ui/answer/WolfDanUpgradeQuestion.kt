/*
 * Holds one question with its level, right answer id and answer choices.
 */
package com.brarofen.chatroom.ui.answer

data class WolfDanUpgradeQuestion(
    val id: Int,
    val level: Int,
    val rightAnswerId: Int,
    val questionType: Int,
    val subject: String? = null,
    val answers: List<WolfDanUpgradeAnswer>
)
