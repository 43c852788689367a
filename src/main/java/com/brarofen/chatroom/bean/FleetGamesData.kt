/*
 * Serializable room record holding live status, title and icon strings plus a list of
 * FleetGameBean entries.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Every property has a default, so a no-argument call builds an empty record.
 */
data class FleetGamesData(
    val id: Int = 0,
    val live: Int = 0,        // 0：未开播 1：开播中
    val live_game: Int = 0,    // 开播哪个游戏有效
    val room_title: String = "",
    val room_icon: String = "",
    val room_icon_desp: String = "",
    val live_list: List<FleetGameBean> = emptyList()
) : Serializable
