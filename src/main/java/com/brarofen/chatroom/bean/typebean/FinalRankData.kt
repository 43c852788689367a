/*
 * Final results: rank list, common awards, and the winning team number.
 */
package com.brarofen.chatroom.bean.typebean

data class FinalRankData (
    val rank_list : List<Rank>,
    val common_award_list : List<AwardInfo>,
    val win_team : Int
)
