package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 *团队pk 用户排名
 *
 **/
data class PkTeamUserRankBean(
    val team_id: Int = 0,
    val self_data: PkBossRankBean? = null
) : Serializable {

}
