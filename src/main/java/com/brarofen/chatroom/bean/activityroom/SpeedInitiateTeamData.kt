package com.brarofen.chatroom.bean.activityroom

/**
 * 发起组队
 */
data class SpeedInitiateTeamData(
    val gift_id: Int
)
