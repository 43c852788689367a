package com.brarofen.agora.api

enum class KTVLoadSongFailReason(val value: Int) {
    NO_LYRIC_URL(0), // 无歌词 URL
    MUSIC_PRELOAD_FAIL(1), // 歌曲预加载失败
    CANCELED(2) // 取消加载
}
