/*
 * Token record with expiry and ids; only song_id may be null or omitted.
 */
package com.brarofen.chatroom.bean

data class YsdMusicUser(
    val expire: Long,
    val token: String,
    val yinsuda_uid: String,
    val song_id: String? = ""
)
