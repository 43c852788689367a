/*
 * Game round outcome: right-answer counts, a toast text, both results, the guess result and win,
 * even and lose tallies; none has a default, so every field must be given.
 */
package com.brarofen.chatroom.bean.typebean

data class GameData(
    val right_num: Int,
    val total_right_num: Int,
    val toast_content: String,
    val number: Int,
    val opponent_result: Int,
    val my_result: Int,
    val guess_result: Int,
    val win_num: Int,
    val even_num: Int,
    val lose_num: Int
)
