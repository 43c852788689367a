package io.agora.mccex

/**
 * 歌曲代码信息数据类
 */
data class InternalSongCode(
    @JvmField val songCode: Long,
    @JvmField var time: Long,      // 时间
    @JvmField val songId: String,  // 歌曲ID
    @JvmField val jsonOption: String, // JSON选项
    @JvmField val mediaType: Int,  // 媒体类型
    @JvmField var offsetBegin: Int, // 开始偏移
    @JvmField var offsetEnd: Int,  // 结束偏移
    @JvmField var urlToken: String,  // URL Token
    @JvmField var lyricOffset: Int,  // 歌词偏移
    @JvmField var songUrl: String  // 歌曲URL
)
