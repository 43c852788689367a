package com.brarofen.chatroom.bean.activityroom

/**
 * des:活动房竞速基础数据
 */
data class ActivitySpeedBaseData(
    val countdown: Int,
    val intro: String,
    val text: String,
    val stage: Int,
    val team_info: TeamInfo,
    val word_data: WordData,
    val title: String
)
