/*
 * Serializable holder of a cid string and a first integer, both defaulted.
 */
package com.brarofen.socket.meeting.bean

import java.io.Serializable

class MeetingSetChannelBean(
    val cid: String ="",
    val first :Int=0,
):Serializable
