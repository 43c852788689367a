package com.brarofen.chatroom.bean

/**
 * K歌神曲房间主播奖励
 */
data class KtvChorusAward(
    /** 头衔名称 */val title: String,
    /** 头衔小图标 */val pic: String
)
