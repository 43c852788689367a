package com.brarofen.yuewan.entity

/**
 * @param score 总积分
 * @param curRankBeginScore 当前段位积分起始分
 * @param nextRankBeginScore 下个段位起始分
 */
data class UserSeasonInfo(
    val score: Int = 0,
    val curRankBeginScore: Int = 0,

    val nextRankBeginScore: Int,

    val rankName: String? = null,

    val rankIcon: String? = null,
    val fiveStar: Int = 0,

    val outlineColor: String? = null,
    val gradualFrom: String? = null,

    val gradualTo: String? = null,

    val starSlot: Int = 0,

    val starCount: Int = 0
)
