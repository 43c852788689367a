/*
 * Applies each emitted UserHomeInfoEntity to the activity's user info UI.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class UserHomeInfoCollector(private val activity: UserHomePageActivity) : FlowCollector<UserHomeInfoEntity> {
    override suspend fun emit(value: UserHomeInfoEntity) {
        // Builds the view pager only while no tab title and no sub fragments exist, with true only
        // when achieveSwitch is 1.
        if(activity.tabTitle.isNullOrEmpty() && activity.subFragments.isEmpty()){
            activity.initViewPager(value.achieveSwitch == 1)
        }
        activity.updateUserInfoUi(value)
    }
}
