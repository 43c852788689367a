/*
 * Groups an optional list of ranking entries with the user's own required entry.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomPetRanking(
    val isRankDay: Boolean,
    val countdown: Long,
    val rankList: List<RoomPetRankListInfo>?,
    val selfData: RoomPetRankListInfo
): Serializable
