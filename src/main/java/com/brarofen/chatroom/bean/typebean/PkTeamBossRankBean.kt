/*
 * Serializable team id paired with its PkBossRankBean list, which defaults to empty.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class PkTeamBossRankBean(
    val team_id: Int = 0,
    val rank_list: List<PkBossRankBean> = emptyList()
) : Serializable
