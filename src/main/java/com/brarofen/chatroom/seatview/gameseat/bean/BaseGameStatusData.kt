/*
 * Holds one snapshot of a seat game's status: its stage and sub-stage, the chosen game,
 * countdowns, the user's role, and lists of games, numbers and ranked users.
 */
package com.brarofen.chatroom.seatview.gameseat.bean

/**
 * Only sub_stage, is_prepare and role can change after creation; wait_countdown and is_halfway
 * have no default, so every construction must pass them.
 */
data class BaseGameStatusData(
    val stage: Int = 0,
    var sub_stage: Int = 0,
    val game_id: Int = 0,
    val game_icon: String = "",
    val game_name: String = "",
    val game_value: String = "",//游戏ID，其他人点击进入观战使用
    val game_desc: String = "",
    val game_explain: String = "",
    val start_wheat: Int = 0,
    var is_prepare: Int = 0,//是否已经准备(0.未准备,非0.已准备)
    val game_list: MutableList<GameBean>? = null,
    val countdown: Int = 0,//当前阶段倒计时(s)
    var role: Int = 2,//用户角色,阶段2状态下游戏服务端动态修改.1 选择游戏的用户 ,2 其他用户
    val desc: String = "",
    val number_list: List<NumberCompareBean>? = null,
    val fail_user: UserInfo? = null,
    val rank_list: List<UserInfo> = emptyList(),
    val wait_countdown: Int,//等待倒计时
    val is_halfway: Int//是否是游戏中进入房间（0否，1是）
)
