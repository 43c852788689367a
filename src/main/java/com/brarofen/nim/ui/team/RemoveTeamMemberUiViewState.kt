/*
 * Immutable state for removing team members: the member list, the state after removal and an
 * optional toast text.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

data class RemoveTeamMemberUiViewState(
    val members: List<TeamMemberItem>? = null,
    val removeAfterMembersUiState: RemoveAfterMembersUiViewState? = null,
    val toastString: String? = null
)
