/*
 * Holds game record counts, rates and a season id and name, all as nullable strings that default
 * to null.
 */
package com.brarofen.yuewan.entity

data class GameRecordInfo(
    val likedCount: String? = null,
    val mvpCount: String? = null,
    val count: String? = null,
    val winCount: String? = null,
    val winRate: String? = null,
    val aliveRate: String? = null,
    val goodWinRate: String? = null,
    val wolfWinRate: String? = null,
    val otherWinRate: String? = null,
    val voteRightRate: String? = null,
    val seasonId: String? = null,
    val seasonName: String? = null
)
