/*
 * Holds a game result: an integer winner code with its name, plus three nullable SeatInfo lists.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class Reply(
    val winner: Int,
    val winnerName: String,
    val wolfMan: List<SeatInfo>?,
    val goodMan: List<SeatInfo>?,
    val cupidMan: List<SeatInfo>?,
)
