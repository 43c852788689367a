package com.brarofen.yuewan.ui.activitykotlin

import com.google.android.exoplayer2.ExoPlayer

/**
 * 定义 Fragment 与 Activity 通信的接口
 */
interface VideoPlaybackInterface {
    /**
     * 让 PlayerView 捕获播放器
     */
    fun attachAndPlay(player: ExoPlayer?, url: String?)

    /**
     * 让 PlayerView“失联”
     */
    fun detachPlayerFromView()

    /**
     * 设置封面是否可见
     */
    fun isVisibleVideoCover(isVisible: Boolean)
}
