/*
 * Describes one user's season ranking entry, reused by SeasonRankResp for its userInfo and for
 * each rankList row.
 */
package com.brarofen.yuewan.entity

data class SeasonItemInfo(
    val inRank: Int = 0,
    val rank: Int = 0,
    val headImg: String? = null,
    val userNick: String? = null,
    val levelName: String? = null,
    val value: String? = null,
    val userId: Int = 0,
    val playvip: Int = 0,
    val rankIcon: String? = null,
    val starSlot: Int = 0,
    val fiveStar: Int = 0,
    val starCount: Int = 0
)
