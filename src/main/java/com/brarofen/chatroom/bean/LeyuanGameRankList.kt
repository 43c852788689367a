/*
 * Pairs a non-null list of LeyuanGameRank entries with a nullable self entry.
 */
package com.brarofen.chatroom.bean

data class LeyuanGameRankList(
    val rankList: List<LeyuanGameRank>,
    val self: LeyuanGameRank?
)
