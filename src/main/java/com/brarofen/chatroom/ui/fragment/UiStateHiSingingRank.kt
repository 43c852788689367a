/*
 * Immutable UI state holding an optional chart song list and a type defaulting to -1.
 */
package com.brarofen.chatroom.ui.fragment

import com.brarofen.chatroom.bean.HiSingingChartSongRank

data class UiStateHiSingingRank(
    val hiSingingChartList: List<HiSingingChartSongRank>? = null,
    val type:Int = -1
)
