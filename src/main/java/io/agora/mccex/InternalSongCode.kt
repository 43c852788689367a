package io.agora.mccex

/**
 * 歌曲代码信息数据类
 */
data class InternalSongCode(
    val songCode: Long,
    var time: Long,      // 时间
    val songId: String,  // 歌曲ID
    val jsonOption: String, // JSON选项
    val mediaType: Int,  // 媒体类型
    var offsetBegin: Int, // 开始偏移
    var offsetEnd: Int,  // 结束偏移
    var urlToken: String,  // URL Token
    var lyricOffset: Int,  // 歌词偏移
    var songUrl: String  // 歌曲URL
)
