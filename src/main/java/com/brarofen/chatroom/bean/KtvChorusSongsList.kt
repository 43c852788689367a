package com.brarofen.chatroom.bean

/**
 * 公聊歌曲
 */
data class KtvChorusSongsList(
    val type:Int,
    /** 列表 */val list:List<KtvMusicSong>
)
