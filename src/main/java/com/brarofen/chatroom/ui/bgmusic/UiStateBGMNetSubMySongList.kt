/*
 * Immutable state holding a song list and optional song details, with reqType defaulting to 0 and
 * type to "".
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

data class UiStateBGMNetSubMySongList(
    val reqType: Int = 0,
    val bgmMusicMySongList: List<BgmNetSongsResp>? = null,
    val type: String? = "",
    val ktvMusicSongInfo: KtvMusicSongInfo? = null
)
