/*
 * Carries the team-member list with role flags, manager counts, group details and the latest
 * meeting record; meeting fields default to zero, empty or false when absent.
 */
package com.brarofen.nim.ui.data.model

data class TeamMembersResp(
    val list: List<TeamMemberItem>? = null,
    val is_owner: Int,
    val is_manager: Int,
    val mute: Int,
    val level: Int,
    val manager_num: Int,
    val add_manager_num: Int,
    val group_avatar: String?="",
    val announcement_data: AnnouncementData?,
    val meeting_user_count: Int=0,//会议记录总数，当 meeting_user_count 为 0，则为第一次创建
    val meeting_id:Int=0,//最新的一条会议记录 ID
    val meeting_subject:String?="",//最新的一条会议记录项目

    val can_meeting: Boolean=false//客户端进行权限判断 true会议横幅可点击
)
