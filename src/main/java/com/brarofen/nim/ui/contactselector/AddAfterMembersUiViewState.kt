/*
 * Carries the results of team member operations: success flags for add, remove and manager
 * changes, plus the members after adding.
 */
package com.brarofen.nim.ui.contactselector

import com.brarofen.nim.ui.data.model.TeamMemberItem

data class AddAfterMembersUiViewState(
    val isAddTeamSuccess: Boolean = false,
    val addOrRemoveTeamManagerSuccess: Boolean = false,
    val addAfterMembers : ArrayList<TeamMemberItem>? = null,
    val isRemoveTeamSuccess:Boolean = false
)
