/*
 * Plays one audio URL at a time through a single shared MediaPlayer, and reports success and
 * completion through optional callbacks. `start` resets the player before each new source, and
 * `stop` stops and resets it.
 */
package com.brarofen.commonlist.utils

import android.media.MediaPlayer

/**
 * 播放音频工具类
 */
object AudioManager {

    private var mediaPlayer = MediaPlayer()
    private var isPlaying = false

    /**
     * 开始播放音频
     *
     * @param url 音频地址
     * @param onPlaySuccess 开始播放成功时回调
     * @param onPlayComplete 音频播放完毕时回调
     */
    fun start(url: String, onPlaySuccess: (() -> Unit)? = null, onPlayComplete: (() -> Unit)? = null) {
        try {
            // reset returns the player to the idle state from any prior state, which setDataSource
            // requires; that lets `start` be called again while something is playing.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync() // prePare 是同步，prepareAyc()是异步
            // The listener is registered on every call and replaces the previous one, so only the
            // latest caller's callbacks fire.
            mediaPlayer.setOnPreparedListener {
                it.start()
                onPlaySuccess?.let { it() }
                isPlaying = true
            }
            mediaPlayer.setOnCompletionListener {
                onPlayComplete?.let { it() }
                isPlaying = false
            }
        } catch (e: Exception) {
            // Any failure (bad URL, wrong state) releases the player and swaps in a new instance,
            // so later calls never use a released object.
            e.printStackTrace()
            mediaPlayer.reset()
            mediaPlayer.release()
            mediaPlayer = MediaPlayer()
            isPlaying = false
        }
    }

    fun stop() {
        try {
            // stop throws IllegalStateException in some states (for example, before preparation);
            // that is caught, and isPlaying is cleared either way.
            mediaPlayer.stop()
            mediaPlayer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPlaying = false
    }
}
