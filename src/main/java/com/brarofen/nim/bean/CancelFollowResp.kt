/*
 * Carries the follow code returned by a cancel-follow call.
 */
package com.brarofen.nim.bean

import com.brarofen.nim.ui.view.followbtn.FollowStatus

data class CancelFollowResp(
    //1:被关注，2：回关
    private val attent:Int
) {
    /**
     * Codes other than 1 and 2 map to NO_FOLLOWED.
     */
    fun getFollowStatus() = when(attent){
        1-> FollowStatus.FOLLOWED
        2-> FollowStatus.FOLLOW_BACK
        else -> FollowStatus.NO_FOLLOWED
    }
}
