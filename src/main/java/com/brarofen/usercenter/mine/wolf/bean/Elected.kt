/*
 * A seat's role, colour, police marking and optional vote seats.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class Elected(
    val seatNo: Int,
    val roleId: Int,
    val bgColor: String,
    val police: Boolean,
    val policeIcon: String,
    val voteSeats: List<VoteSeat>?
)
