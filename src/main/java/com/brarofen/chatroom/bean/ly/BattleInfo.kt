/*
 * Holds battle statistics as nullable strings; creditUrl defaults to an empty string when not
 * passed.
 */
package com.brarofen.chatroom.bean.ly

data class BattleInfo(
    val gameLv: String?,
    val totalGame: String?,
    val winCount: String?,
    val mvpCount: String?,
    val winRate: String?,
    val credit: String?,
    val creditUrl: String = "",
)
