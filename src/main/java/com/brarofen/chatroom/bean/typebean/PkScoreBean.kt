/*
 * Serializable pair of PK scores, score1 and score2, each defaulting to zero.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class PkScoreBean (
    val score1: Int = 0,
    val score2: Int = 0
):Serializable
