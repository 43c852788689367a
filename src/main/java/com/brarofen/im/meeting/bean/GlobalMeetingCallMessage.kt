package com.brarofen.im.meeting.bean

import com.google.gson.annotations.SerializedName

/**
 * 全局的会议消息
 */
data class GlobalMeetingCallMessage(
        @SerializedName(value = "uid")
        val uid : Int = 0,

        @SerializedName(value = "subject")
        val subject : String = "",

        //会议id
        @SerializedName(value = "meeting_id")
        val meetingId : Int = 0,

        @SerializedName(value = "nickname")
        val nickname : String = "",

        @SerializedName(value = "avatar")
        val avatar : String = "",

        @SerializedName(value = "type")
        val type : Int = 0,

        @SerializedName(value = "timestamp")
        val timestamp : Int = 0,

        @SerializedName(value = "cid")
        val cid : String = ""
)
