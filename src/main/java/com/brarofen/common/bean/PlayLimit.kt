/*
 * Immutable holder of play-restriction settings; all fields are required, and questToast accepts
 * any type.
 */
package com.brarofen.common.bean

data class PlayLimit(
    val byLimitType: Int,
    val canPlay: Int,
    val canToast: Int,
    val gameType: Int,
    val lockToast: String,
    val questToast: Any,
    val unLockToast: String,
    val useScoreLimit: Boolean
)
