package com.brarofen.chatroom.bean.typebean

/**
 * The sub_channel fields are var with empty defaults, so they can be filled in after creation.
 */
data class User(
    val avatar: String,
    val nickname: String? = "",
    val uid: Int,
    val sub_team_id: Int,
    var sub_channel: String = "",           // 临时语音通道
    var sub_channel_token: String = ""
)
