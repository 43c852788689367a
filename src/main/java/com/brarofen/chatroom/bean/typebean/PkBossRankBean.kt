package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 * rank	int	PK排名
score	int	PK分数
is_big	int	is_big，1是大ww显示 0是小ww
 */
data class PkBossRankBean(
    var score: Int = 0,
    val is_big: Int = 0,
    val rank: Int = 0,
    val wheat: String = "",
    val user_info: BossInfo
) : Serializable
