package com.brarofen.chatroom.bean.activityroom

/**
 * 参赛队伍列表
 */
data class SpeedContestantsData(
    val list: List<SpeedContestantsItem>?
)
