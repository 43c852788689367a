/*
 * Immutable holder of a string list, a current word, its integer index and an integer countdown.
 */
package com.brarofen.chatroom.bean.activityroom

data class WordData(
    val word_list: List<String>,
    val now_word: String,
    val now_word_index: Int,
    val word_countdown: Int
)
