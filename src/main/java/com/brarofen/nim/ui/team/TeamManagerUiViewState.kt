/*
 * Snapshot of the manager screen: result code, loading flag, one-shot toast text, admin list and
 * description.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

data class TeamManagerUiViewState(
    val code: Int? = null,
    val isLoading: Boolean = false,
    val toastString: String? = null,
    val list: ArrayList<TeamMemberItem>? = null,
    val content: String? = null,
)
