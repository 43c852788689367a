/*
 * Pairs a Long update time with an Int list that stays mutable after construction.
 */
package com.brarofen.yuewan.entity

data class lotteryInfo(
    val updateTime: Long,
    val updateBoxs: MutableList<Int>
)
