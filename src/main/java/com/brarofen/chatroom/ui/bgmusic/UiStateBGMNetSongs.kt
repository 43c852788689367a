/*
 * Immutable state holding song-type entries and optional song details, with reqType defaulting to
 * -1 and type to "".
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp

data class UiStateBGMNetSongs(
    val reqType: Int = -1,
    val bgmMusicTypeList: List<BgmNetSongsTypeResp>? = null,
    val type: String? = "",
    val ktvMusicSongInfo: KtvMusicSongInfo? = null
)
