/*
 * One contestant team: a numeric team id plus the user and teammate records.
 */
package com.brarofen.chatroom.bean.activityroom

data class SpeedContestantsItem(
    val team_id: Int,
    val user_info: RecommendUserInfo,
    val teammate_info: RecommendUserInfo
)
