package com.brarofen.chatroom.bean.typebean

/**
 * No defaults here, so all four fields must be given when constructing.
 */
data class GameAward(
    val award_game_id : Int,//房间游戏id
    val win_team : Int,//胜利方
    val award_uid_list : List<Int>,//中奖人
    val award_list : List<AwardInfo>//奖励信息
)
