/*
 * Declares the playback controls a view-hosted player exposes: load a URL, play, pause, stop,
 * release, query state, and reach the underlying ExoPlayer.
 */
package com.brarofen.post.player

import com.google.android.exoplayer2.ExoPlayer

interface Iplayer {
    // 1、指定某一个 url
    fun playVideo(url:String)

    fun getplayer(): ExoPlayer
    // 2、暂停、播放、释放、停止
    fun pause()
    fun play()
    fun stop()
    fun release()

    // 4、判断是否存在播放器且处于播放状态
    fun isPlaying(): Boolean
}
