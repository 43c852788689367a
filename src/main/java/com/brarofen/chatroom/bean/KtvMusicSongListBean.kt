/*
 * Holds one page of KtvMusicSong items, with the page number, total page count and error fields.
 */
package com.brarofen.chatroom.bean

data class KtvMusicSongListBean(
    val `data`: List<KtvMusicSong>,
    val error: Int,
    val error_msg: String,
    val page: Int,
    val totalPage: Int
)
