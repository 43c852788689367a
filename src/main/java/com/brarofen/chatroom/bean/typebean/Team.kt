/*
 * Team data: button texts, a score and a member list, plus per-game PK scores, win counts, volume
 * and support tallies, and a people count.
 */
package com.brarofen.chatroom.bean.typebean

/**
 * The PK fields are mutable and default to zero, or empty for people_num, while my_score and
 * team_name may be null.
 */
data class Team (
    val button_desc: String,
    val button_title: String,
    val score: Int,
    var my_score: Int?,
    var team_name: String?,
    val user_list: List<User>,
    // 以下pk状态
    var game1_score: Int = 0,
    var game2_score: Int = 0,
    var game3_score: Int = 0,
    var game4_score: Int = 0,
    var game1_win_num: Int = 0,
    var game2_win_num: Int = 0,
    var game3_volume_num: Int = 0,
    var game3_support_num: Int = 0,
    var game4_support_num: Int = 0,
    var people_num: String = "",
)
