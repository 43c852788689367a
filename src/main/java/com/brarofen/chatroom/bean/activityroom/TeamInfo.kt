/*
 * Immutable record combining a team id and sub channel string with non-null TeammateInfo and
 * UserInfo records.
 */
package com.brarofen.chatroom.bean.activityroom

data class TeamInfo(
    val sub_channel: String,
    val team_id: Int,
    val teammate_info: TeammateInfo,
    val user_info: UserInfo
)
