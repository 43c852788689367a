/*
 * Holds a user's season passport score, level, link and task progress counts, defaulting to zero
 * or null.
 */
package com.brarofen.yuewan.entity

data class UserSeasonPassportInfo(
    val userId: Int = 0,
    val score: Int = 0,
    val level: Int = 0,

    val passportUrl: String? = null,

    val totalTaskCount: Int = 0,

    val finishTaskCount: Int = 0
)
