/*
 * Copies desApply from each emitted UserBriefProfile onto the activity, then passes its
 * mineUiState and editContent to updateUiUserBriefProfile.
 */
package com.brarofen.usercenter.userhome

import kotlinx.coroutines.flow.FlowCollector

class UserBriefProfileCollector(private val activity: UserHomePageActivity) :
    FlowCollector<UserHomePagerViewModel.UserBriefProfile> {
    override suspend fun emit(value: UserHomePagerViewModel.UserBriefProfile) {
        activity.desApply = value.desApply
        activity.updateUiUserBriefProfile(
            value.mineUiState,
            value.editContent
        )
    }
}
