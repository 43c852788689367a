/*
 * Links a user id to a number string and a picture, both nullable.
 */
package com.brarofen.chatroom.seatview.gameseat.bean

data class NumberCompareBean(
    val uid: Int = 0, val number: String? = "",
    val pic: String? = ""
)
