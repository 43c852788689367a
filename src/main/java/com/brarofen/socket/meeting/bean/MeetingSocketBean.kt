/*
 * Plain holder of socket connection values, where only socketAddress has a default (empty string).
 */
package com.brarofen.socket.meeting.bean

class MeetingSocketBean constructor(
    val socketAddress: String="",
    val uid: Int,
    val time: String,
    val token: String,
    val groupId: String,
    val real_start_time: Long,
)
