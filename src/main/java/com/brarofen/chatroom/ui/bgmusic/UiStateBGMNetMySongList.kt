/*
 * Immutable state holding the song-list tabs and optional song details, changed by copy, with
 * reqType defaulting to 0.
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp

data class UiStateBGMNetMySongList(
    val reqType: Int = 0,
    val bgmMusicMySongListTab: List<BgmNetMySongTypeResp>? = null,
    val type: String? = "",
    val ktvMusicSongInfo: KtvMusicSongInfo? = null
)
