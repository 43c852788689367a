package com.brarofen.im.meeting.bean

import java.io.Serializable

/**
 * 会议用户统计信息
 */
class MeetingUserCountBean(
    var count: Int = 0
) : Serializable
