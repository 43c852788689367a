/*
 * Carries whether a member removal succeeded and the member list left afterwards.
 */
package com.brarofen.nim.ui.team

import com.brarofen.nim.ui.data.model.TeamMemberItem

data class RemoveAfterMembersUiViewState(
    //是否移除成功
    val isRemoveMemberSuccess: Boolean = false,
    val removeAfterMembers: ArrayList<TeamMemberItem>? = null,
)
