/*
 * Plays one audio URL at a time through a single shared MediaPlayer. start resets and reuses that
 * player for each new URL, and stop halts it and leaves it ready for the next start.
 */
package com.brarofen.post.utils

import android.media.MediaPlayer

object AudioManager {
    private var mediaPlayer = MediaPlayer()
    private var isPlaying=false
    /**
     * 开始播放
     */
    fun start(url: String, onPlaySuccess: (() -> Unit)? = null, onPlayComplete: (() -> Unit)? = null) {
        try {
            // reset returns the player to its idle state, so setDataSource accepts a new URL
            // whatever state the last track left it in.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener {
                it.start()
                onPlaySuccess?.invoke()
                isPlaying = true
            }
            mediaPlayer.setOnCompletionListener {
                onPlayComplete?.invoke()
                isPlaying = false
            }
        } catch (e:Exception) {
            e.printStackTrace()
            // On failure the broken player is released and replaced, so the next start begins with
            // a fresh instance.
            mediaPlayer.reset()
            mediaPlayer.release()
            mediaPlayer = MediaPlayer()
            isPlaying = false
        }
    }

    fun stop() {
        try {
            mediaPlayer.stop()
            mediaPlayer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPlaying = false

    }
}
