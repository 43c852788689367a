/*
 * Groups a day count with nullable lists of day and night GameDesEvent records.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class Review(
    val days: Int,
    val dayEvents: List<GameDesEvent>?,
    val nightEvents: List<GameDesEvent>?,
)
