/*
 * Immutable ranking entry pairing an order and a score with user info and an award list.
 */
package com.brarofen.chatroom.bean.typebean

data class Rank (
    val order: Int,
    val score: Int,
    val user_info: UserInfo,
    val award_list: List<AwardInfo>
)
