package com.brarofen.chatroom.bean.activityroom

/**
 * 排行榜数据
 */
data class SpeedRankData(
    val rank_list: List<Rank>?,
    val self_data: Rank?,
    val award_list: List<Award>?,
    val is_end_round: Int
)
