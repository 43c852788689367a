package com.brarofen.chatroom.bean.typebean

/**
 * The sub_channel fields are var with empty defaults, so they can be filled in after creation.
 * sex is -1 for a user built locally from the cached profile (its sex unknown).
 */
data class User(
    val avatar: String,
    val nickname: String? = "",
    val uid: Int,
    val sub_team_id: Int = 0,
    var sub_channel: String = "",           // 临时语音通道
    var sub_channel_token: String = "",
    val sex: Int = 0
)
