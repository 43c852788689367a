package com.brarofen.im.meeting.bean

/**
 * 麦位上我的开麦关麦状态信息
 */
class MeetingWheatStatusBean(
    var speaking: Int = 1
)
