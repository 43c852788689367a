/*
 * Holds a song's singer, name and song_code as required non-null strings.
 */
package com.brarofen.chatroom.bean

data class SongInfo(
    val singer: String,
    val name: String,
    val song_code: String
)
