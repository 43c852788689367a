/*
 * Groups four optional season sections, each null when absent, so callers must check each.
 */
package com.brarofen.yuewan.entity

data class SeasonMineResp(
    val userSeasonInfo: UserSeasonInfo? = null,
    val gameRecordInfo: GameRecordInfo? = null,
    val ratingInfo: RatingInfo? = null,
    val userSeasonPassportInfo: UserSeasonPassportInfo? = null
)
