/*
 * Describes one song-library entry by code, name, singer and duration, with a mutable token and
 * order list.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongLibBean(
    val song_code: String,
    val name: String,
    val singer: String,
    val duration: Long = 0,
    var token: String = "", //点歌用的token
    var orderList: List<KtvRoomSongOrderListBean>? = null // 点唱列表
) {
    /**
     * These constructors let callers omit trailing fields; each one fills what it leaves out with
     * 0, an empty token or a null order list, the same values as the defaults.
     */
    constructor(song_code: String, name: String, singer: String) : this(song_code, name, singer, 0, "", null)
    constructor(song_code: String, name: String, singer: String, duration: Long) : this(song_code, name, singer, duration, "", null)
    constructor(song_code: String, name: String, singer: String, duration: Long, token: String) : this(song_code, name, singer, duration, token, null)
}
