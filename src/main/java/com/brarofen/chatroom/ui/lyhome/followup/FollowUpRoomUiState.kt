/*
 * Immutable state for the follow-up tabs, defaulting to no tabs and a successful load.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import com.brarofen.chatroom.bean.FollowUpTabResp

data class FollowUpRoomUiState(
    val tabs: List<FollowUpTabResp> = emptyList(),
    val isLoadSuccess: Boolean = true
)
