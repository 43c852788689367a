/*
 * Holds joined and unjoined user lists plus a separately stored join count.
 */
package com.brarofen.im.meeting.bean

import java.io.Serializable

class MeetingUserListBean(
    var join: List<MeetingUserInfoBean>,
    var unjoin: List<MeetingUserInfoBean>,
    var join_count: Int = 0
) : Serializable
