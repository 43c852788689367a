/*
 * Holds a game type's play flags and toast texts; only lock is mutable, and it defaults to 0 when
 * omitted.
 */
package com.brarofen.chatroom

data class PlayLimit(
    val canPlay: Int,
    val canToast: Int,
    val gameType: Int,
    val lockToast: String,
    val unLockToast: String,
    val questToast: String,
    var lock: Int = 0
)
