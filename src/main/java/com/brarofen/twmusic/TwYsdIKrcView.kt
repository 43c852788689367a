package com.brarofen.twmusic

import io.agora.mccex.model.LineScoreData
import io.agora.mccex.model.RawScoreData

/**
 * ysd 带打分的music api回调
 */
interface TwYsdIKrcView {


    /**
     * 更新打分
     */
    fun onUpdatePitch(pitch: Float?, progress: Long?)

    /**
     * 更新歌词进度 和 歌曲进度
     */
    abstract fun onUpdateProgress(progress: Long, position: Long)


    /**
     * 下载歌词文件 和 pitch文件
     */
    abstract fun onDownloadLrcData(lyricPath: String, pitchPath: String)


    /**
     * 音准打分结果回调
     */
    abstract fun onPitch(songCode: Long, data: RawScoreData)

    /**
     * 逐行打分结果回调
     */
    abstract fun onLineScore(songCode: Long, value: LineScoreData)


}
