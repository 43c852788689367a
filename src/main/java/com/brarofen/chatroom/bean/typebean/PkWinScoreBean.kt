/*
 * Serializable pair of scores with a winning-team number, which defaults to 2.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class PkWinScoreBean(
    val score1: Int = 0,
    val score2: Int = 0,
    val win_team: Int = 2
) : Serializable
