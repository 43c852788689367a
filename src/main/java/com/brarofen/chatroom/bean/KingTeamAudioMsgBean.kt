/*
 * Serializable audio message record with hero details, audio and link URLs, like state and
 * duration; every field has a default, so a no-argument constructor exists.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class KingTeamAudioMsgBean(
    var id: Int = 0,
    val userinfo: SocketUserInfo? = null,
    var hero_name: String = "",
    var hero_head: String = "",
    var audio_url: String = "",
    var link_url: String = "",
    var like_count: Int = 0,
    var h5_open_type: Int = 0,
    var bg_image: String = "",
    var isLiked: Boolean = false,
    var audio_duration: Long = 0,
) : Serializable
