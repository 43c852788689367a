/*
 * Immutable snapshot of a team's info and members for display; defaults give an empty,
 * non-manager, non-owner state.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

data class TeamMessageUiViewState(
    val members: List<TeamMemberItem> = emptyList(),
    val type: Int? = 0,
    val announcement: String? = "",
    val mute: Int? = 0,
    val level: Int? = 0,
    val isTeamManager: Boolean = false,//是否是管理员
    val isOwner: Boolean = false,//是否是群主
    val isShowImHelper: Boolean = false
)
