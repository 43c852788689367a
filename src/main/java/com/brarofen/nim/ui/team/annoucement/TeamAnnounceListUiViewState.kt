/*
 * Immutable screen state for the announcement list; the view model replaces it by copy, and toast
 * and delete-result fields stay set until cleared.
 */
package com.brarofen.nim.ui.team.annoucement

import com.brarofen.nim.ui.data.model.TeamAnnounceListItemResp

data class TeamAnnounceListUiViewState(
    val isShowEmptyLayout: Boolean = false,// 是否显示空布局
    val isRefreshing: Boolean = false,//是否刷新
    val isLoadMore: Boolean = false,// 是否加载更多
    val isTeamLeader: Boolean = false,
    val announceList: List<TeamAnnounceListItemResp> = listOf(),
    val deleteAnnounceSuccess: DeleteAnnounceSuccess? = null,
    val toastString: String? = null
)
