/*
 * One meeting participant from JSON; absent keys leave zero or empty strings.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

data class MeetingUserInfo(
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = ""
)
