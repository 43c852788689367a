/*
 * Describes the contact selector screen: a loading flag, the created team response, nested
 * member-operation state, a team avatar result and a toast message.
 */
package com.brarofen.nim.ui.contactselector

import com.brarofen.nim.ui.data.model.CreateTeamResp

data class ContactSelectorUiViewState(
    val isLoading:Boolean = false,
    val createTeamResp:CreateTeamResp? =null,
    val addAfterMembersUiState : AddAfterMembersUiViewState? = null,
    val teamAvatarResult : String? = null,
    val toastString:String? = null
)
