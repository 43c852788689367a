/*
 * Holds play_duration against total_duration for the song identified by song_code.
 */
package com.brarofen.chatroom.bean

data class KtvSongProgress(
    val total_duration: Int,
    val play_duration: Int,
    val song_code: String
)
