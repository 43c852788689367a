/*
 * Gson fills two nullable participant lists from the unjoin and join JSON keys.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

data class JoinUsersResp(
    @SerializedName("unjoin") // 未参会
    val unjoin: List<MeetingUserInfo>?,
    @SerializedName("join") // 已经参会
    val join: List<MeetingUserInfo>?
)
