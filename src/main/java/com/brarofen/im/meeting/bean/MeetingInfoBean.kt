package com.brarofen.im.meeting.bean

import java.io.Serializable

/**
 * 会议信息
 */
class MeetingInfoBean(
        var id: String = "",
        var cid: String = "",
        var subject: String = "",
        var detail: String = "",
        var start_time: Long = 0,
        var end_time: Long = 0,
        var real_start_time: Long = 0,
        var real_end_time: Long = 0,
        var status: Int = 0,
        var organizer: Int = 0,
        var type: Int = 0,
        var duration: String = "",
        var speaking: Int = 1,
        var socket_domain: String = "",
        var socket_port: Int = 0,
        var channel: String = "",
        var channelKey: String = "",
        var avatar: String = "",
        var nickname: String = "",
        var uid: Int = 0,
        var time: String = "",
        var token: String = ""
) : Serializable {

}
