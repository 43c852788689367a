package com.brarofen.chatroom.bean.typebean

/**
 * Only button_state, popup_award, game_award, game_info and game_state can be reassigned after
 * creation. game_info alone may be null, and robot_uid_list defaults to empty.
 */
data class TypeId33Type93Data(
    val base_id: Int,// 33:93
    val button_title: String,// 按钮(进入)
    val game_id: Int,// 游戏id
    val popup_rank: Int, // popup_rank = 1播报中奖 popup_rank = 3播报进入游戏 popup_rank = 4播报puk 爆炸
    val final_rank_data: FinalRankData,
    val stage: Int,// 根据阶段进行展示样式
    val waiting_title: String,
    var button_state: Int,//button_state 是 int 英雄联盟按钮是否展示中间阶段的三张卡片时 1 显示"选取UP"，2显示"选TOP"；最后阶段 1显示开启宝箱，2不显示按钮，3显示"已领取" 3 是 string 按钮名字
    val team1: Team,
    val team2: Team,
    var popup_award: Int,
    var game_award: GameAward,
    var game_info: GameInfo?,
    var game_state: Int,// game_state = 1 游戏开始等待中 game_state = 2 puk 大赛 三个阶段第一个阶段 game_state = 3 puk 大赛 三个阶段第二个阶段 game_state = 4 puk 大赛 三个阶段第三个阶段
    val robot_uid_list: List<Int> = listOf()
)
