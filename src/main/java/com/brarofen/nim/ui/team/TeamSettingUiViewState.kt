/*
 * Holds a team's name, members, announcement, role flags and a pending toast as one immutable
 * value whose fields default to empty, null or zero.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

/**
 * Every property is a val, so a changed state is made with copy().
 */
data class TeamSettingUiViewState(
    val teamName: String = "",
    val myTeamNickName: String? = null,
    val teamMembers: List<TeamMemberItem> = emptyList(),
    val teamMemberCount: Int = 0,
    val isTeamLeader: Boolean = false,
    val announcement: String? = null,
    val toastString: String? = null,
    //群类型
    val type: Int = 0,
    //是否群主
    val is_owner: Int = 0,
    //是否管理员
    val is_manager: Int = 0,
    val manager_num: Int = 0,
    val add_manager_num: Int = 0
)
