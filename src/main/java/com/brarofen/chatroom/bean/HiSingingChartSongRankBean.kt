/*
 * Wraps the ranking rows in one list, which must be non-null because it has no default.
 */
package com.brarofen.chatroom.bean

data class HiSingingChartSongRankBean (
    val list: List<HiSingingChartSongRank>
)
