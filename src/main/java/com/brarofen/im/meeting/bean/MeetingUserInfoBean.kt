package com.brarofen.im.meeting.bean

import java.io.Serializable

/**
 * 已加入会议的用户和未加入会议的用户，用户简单信息（用户id 、昵称 、头像）
 */
class MeetingUserInfoBean(
    var uid: Int = 0,
    var name: String = "",
    var avatar: String = ""
) : Serializable
