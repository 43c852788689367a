package com.brarofen.agora.api

/**
 * 歌曲下载状态通知
 *
 */
interface YsdIMusicLoadStateListener {
    /**
     * 歌曲下载进度
     *
     * @param songCode
     * @param percent
     * @param status
     * @param msg
     * @param lyricUrl
     */
    fun onMusicLoadProgress(
        songCode: Long,
        percent: Int,
        status: YsdMusicLoadStatus,
        msg: String,
        lyricUrl: String
    )

    /**
     * 歌曲下载完成
     *
     * @param songCode
     * @param lyricUrl
     * @param pitchUrl
     */
    fun onMusicLoadSuccess(songCode: Long, lyricUrl: String, pitchUrl: String)

    /**
     * 歌曲下载失败
     *
     * @param songCode
     * @param reason
     */
    fun onMusicLoadFail(songCode: Long, reason: YsdKTVLoadSongFailReason)
}
