package com.brarofen.tencent.api

/**
 * 合唱歌曲加载状态回调
 */
interface TencentChorusLoadStateListener {

    /**
     * 加载成功
     */
    fun onMusicLoadSuccess(songCode: String, lyricUrl: String?, pitchUrl: String?)

    /**
     * 加载失败
     */
    fun onMusicLoadFail(songCode: String?, reason: String?)

    /**
     * 加载进度
     */
    fun onMusicLoadProgress(songCode: String?, percent: Float)

}
