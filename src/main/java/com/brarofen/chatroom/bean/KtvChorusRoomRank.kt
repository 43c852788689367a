package com.brarofen.chatroom.bean

/**
 * K歌神曲房间排行
 */
data class KtvChorusRoomRank(
    /** 奖励信息 */
    val award_list: List<KtvChorusAward>? = null,
    /** 个人翻唱信息 */
    val self_data: KtvChorusRank? = null,
    /** 翻唱排行榜单 */
    val list: MutableList<KtvChorusRank>
)
