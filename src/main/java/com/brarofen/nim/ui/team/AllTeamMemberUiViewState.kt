/*
 * Holds one immutable UI snapshot of team members: refresh or load-more flags, plain or search
 * results, and a pending toast message.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.TeamMemberSearchItem

data class AllTeamMemberUiViewState(
    //是否刷新
    val isRefresh: Boolean = false,
    val isLoadMore: Boolean = false,
    //是否非搜索
    val isNotSearch: Boolean = true,
    val members: List<TeamMemberItem>? = null,
    val membersSearch: List<TeamMemberSearchItem>? = null,
    val toastString: String? = null,
)
