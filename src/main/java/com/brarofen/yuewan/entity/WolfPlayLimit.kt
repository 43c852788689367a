/*
 * Immutable record of play-limit flags and toast texts; only lock and lockToast have defaults.
 */
package com.brarofen.yuewan.entity

data class WolfPlayLimit(
    val lock: Int = 0,
    val gameType: Int,
    val canPlay: Int,
    val canToast: Int,
    val byLimitType: Int,
    val lockToast: String? = null,
    val questToast: String,
    val unLockToast: String,
    val useScoreLimit: Boolean
)
