/*
 * Wraps one KtvMusicSongInfo with an error code and an error message.
 */
package com.brarofen.chatroom.bean

data class KtvMusicSongInfoBean(
    val `data`: KtvMusicSongInfo,
    val error: Int,
    val error_msg: String
)
