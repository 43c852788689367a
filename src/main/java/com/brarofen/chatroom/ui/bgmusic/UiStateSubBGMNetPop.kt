/*
 * Immutable UI state that bundles a request code, an optional song list, a type string and
 * optional KTV song info.
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

data class UiStateSubBGMNetPop(
        val reqType: Int = 0,
        val bgmMusicList: List<BgmNetSongsResp>? = null,
        val type: String? = "",
        val ktvMusicSongInfo: KtvMusicSongInfo? = null,
)
