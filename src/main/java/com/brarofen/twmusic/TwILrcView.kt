package com.brarofen.twmusic

/**
 * pitch模式music api回调
 */

interface TwILrcView {


    /**
     * 更新打分
     */
    fun onUpdatePitch(pitch: Float?, progress: Long?)

    /**
     * 更新歌词进度 和 歌曲进度
     */
     fun onUpdateProgress(progress: Long?, playPosition: Long = 0)


    /**
     * 下载歌词文件
     *
     * @param url 歌词文件地址
     */
    abstract fun onDownloadLrcData(url: String)

    /**
     * This has an empty default body, so implementations need not override it.
     */
    fun onHighPartTime(highStartTime: Long, highEndTime: Long) {}
}
