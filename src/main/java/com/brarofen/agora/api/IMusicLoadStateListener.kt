/*
 * Callbacks for loading a song: success with a lyric URL, failure with a reason, and progress with
 * a status.
 */
package com.brarofen.agora.api

interface IMusicLoadStateListener {
    /**
     * 加载歌曲成功
     */
    fun onMusicLoadSuccess(songCode: Long, lyricUrl: String)

    /**
     * 加载歌曲失败
     * @param reason 失败原因
     */
    fun onMusicLoadFail(songCode: Long, reason: KTVLoadSongFailReason)

    /**
     * 下载进度
     */
    fun onMusicLoadProgress(songCode: Long, percent: Int, status: MusicLoadStatus, msg: String?, lyricUrl: String?)
}
