/*
 * Immutable user profile record with identity, VIP, rating and currency balances; the balances are
 * held as strings.
 */
package com.brarofen.yuewan.entity

/**
 * The season fields default to zero or null, so callers may leave them out.
 */
data class WolfUserInfo(
    val uid: Long,
    val headImg: String,
    val userName: String,
    val vip: Int,
    val vipIcon: String,
    val ratingFullName: String,
    val ratingIcon: String,
    val coins: String,
    val diamonds: String,
    val ticket: String,
    val seasonsScore: Int = 0,
    val seasonCurLevelScore: Int = 0,
    val seasonRatingName: String? = null,
    val seasonRatingIcon: String? = null,
    val seasonRatingLevel:Int = 0,
    val seasonRankLevel: Int = 0
)
