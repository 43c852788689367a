/*
 * Per-call options for loadMusic; unless overridden, it loads music and lyrics without autoplay or
 * pitch data.
 */
package com.brarofen.agora.api

/**
 * songIdentifier and mainSingerUid have no defaults, so every caller must pass both.
 */
data class YsdKTVLoadMusicConfiguration constructor(
    val songIdentifier: String,
    val autoPlay: Boolean = false,

    /**
     *使用loadMusic，倒置需要用到第二首歌曲，但是不好拿第二个原始歌曲主唱uid，需要在加入,合唱频道之后，
     *调用getAgoraMediaPlayer()获取播放器，在调用getMediaPlayerId()获取第二个原始歌曲的id，
     * 再调用getStreamMessage来获取原始歌曲的主唱uid
     *
     */
    val mainSingerUid: Int,
    val mode: KTVLoadMusicMode = KTVLoadMusicMode.LOAD_MUSIC_AND_LRC,
    val needPitch: Boolean = false
)
