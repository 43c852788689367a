/*
 * Records one vote round: nullable elected, others and abstained lists of Elected, plus an integer
 * type, its name and a day.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class VoteLog(
    val elected: List<Elected>?,
    val others: List<Elected>?,
    val abstained: List<Elected>?,
    val type: Int,
    val day: Int,
    val typeName: String,
)
