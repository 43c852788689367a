/*
 * Pairs a numeric id with an optional title that defaults to null.
 */
package com.brarofen.nim.bean

data class ItemImHelperQuestAnswer(
    val id: Int,
    val title: String? = null
)
