/*
 * Immutable UI state whose properties all have defaults, so a bare constructor call gives reqType
 * 0, null list and song info, and type as an empty string.
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

data class UiStateSubBGMNetSongs(
        val reqType: Int = 0,
        val bgmMusicList: List<BgmNetSongsResp>? = null,
        val type: String? = "",
        val ktvMusicSongInfo: KtvMusicSongInfo? = null,
)
