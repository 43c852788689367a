package com.brarofen.chatroom.ui.bgmusic.bean

/**
 * Describe:背景音乐---》网络——列表保存的字段对象
 */
data class BgmNetSongsResp (
    val id : String,                    // 音乐id
    val duration : Int,                 // 音乐时长
    val favor : Boolean,                // 是否收藏
    val name : String,                  // 歌曲
    val poster : String,                // 歌曲封面
    val singer : String,                // 歌手
    val song_code : String? = "",       // 音乐code
    val token : String,                 // 音乐编码
    var playUrlSave : String,
    var isTopSong : Boolean,            // 歌曲列表是否处于置顶歌曲的位置上
    var playlistId : Int,               // 歌单分类 ID
    var localPlayPath : String = ""     // 本地文件的音乐路径
)
