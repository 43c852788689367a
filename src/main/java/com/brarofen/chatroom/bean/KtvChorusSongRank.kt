package com.brarofen.chatroom.bean

/**
 * K歌神曲翻唱歌曲排名
 */
data class KtvChorusSongRank (
    /** 个人翻唱信息 */
    val self_data:KtvChorusRank,
    /** 翻唱歌曲排行榜 */
    val list:MutableList<KtvChorusRank>
)
