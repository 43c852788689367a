/*
 * Pairs the ranking rows with the current room's own row. Either may be null.
 */
package com.brarofen.yuewan.entity

data class PermanentRankData(
        val ranks: MutableList<RankItem>? = null,
        val curRoomRank: RankItem? = null,
)
