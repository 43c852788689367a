/*
 * Forwards each FollowUiState emitted by the collected flow straight to the activity's
 * updateFollowUiState.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.sealed.FollowUiState
import kotlinx.coroutines.flow.FlowCollector

class FollowUiStateCollector(private val activity: UserHomePageActivity) : FlowCollector<FollowUiState> {
    override suspend fun emit(value: FollowUiState) {
        activity.updateFollowUiState(value)
    }
}
