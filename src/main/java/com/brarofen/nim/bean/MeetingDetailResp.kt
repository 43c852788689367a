/*
 * Carries one meeting's details as Gson reads them from JSON, with each property mapped by
 * @SerializedName to its wire key. Every property has a default, so Kotlin gives the class a
 * no-argument constructor, and a key absent from the payload leaves an empty string, zero or
 * false.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

data class MeetingDetailResp(
    @SerializedName("socket_domain")
    val socketDomain: String = "",
    @SerializedName("real_end_time")
    val realEndTime: Int = 0,
    @SerializedName("subject")
    val subject: String = "",
    @SerializedName("end_time")
    val endTime: Int = 0,
    @SerializedName("channel")
    val channel: String = "",
    @SerializedName("real_start_time")
    val realStartTime: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("token")
    val token: String = "",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("start_time")
    val startTime: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("socket_port")
    val socketPort: Int = 0,
    @SerializedName("speaking")
    val speaking: Int = 0,
    @SerializedName("channelKey")
    val channelKey: String = "",
    @SerializedName("organizer")
    val organizer: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("detail")
    val detail: String = "",
    @SerializedName("time")
    val time: Int = 0,
    @SerializedName("cid")
    val cid: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("is_join")
    val is_join:Boolean = false
)
