/*
 * Immutable UI state for a team file list screen: loaded items, refresh and load-more flags,
 * messages, search key, delete and check modes, and a selected position that defaults to -1.
 */
package com.brarofen.nim.ui.team.teamfile

import com.brarofen.nim.ui.data.model.TeamFileListItemResp

data class TeamFileListUiViewState(
    val isShowEmptyLayout: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadMore: Boolean = false,
    val fileList: List<TeamFileListItemResp> = emptyList(),
    val tips: String = "",
    val toastString: String? = null,
    val searchKey: String? = null,
    val isDelete: Boolean = false,
    val isCheck: Boolean = false,
    val position: Int = -1,
    val totalSize: Int = 0
)
