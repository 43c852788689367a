/*
 * Holds a song's code, lyric text, lyric type, expiry time and an optional play URL.
 */
package com.brarofen.chatroom.bean

data class KtvMusicSongInfo(
    val expiryTime: Int,
    val lyric: String,
    val lyricType: Int,
    val playUrl: String?,
    val song_code: String
)
