package com.brarofen.chatroom.seatview.gameseat.bean

/**
 * 座位的人，游戏主播，房主等
 */
data class UserInfo(
        val uid: Int = 0,
        val avatar: String = "",
        val nickname: String = "",
        val num: Int = 0,
        val wheat_number: Int,
        val heads: String = "",
        val desc: String = ""
)
