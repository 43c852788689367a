/*
 * Defines the abstract API of a music content center built on an RtcEngine: initialisation and
 * token renewal, music player lifecycle, audio and event observers, song code lookup, lyric and
 * pitch retrieval, preloading and scoring. The companion keeps one shared instance. create builds
 * a MccExServiceImpl on the first call and then keeps returning it. destroy tears that instance
 * down through doDestroy and clears it, so the next create builds a new one.
 */
package io.agora.mccex

import io.agora.mccex.constants.LyricType
import io.agora.mccex.constants.ScoreHardLevel
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine

import kotlin.jvm.JvmStatic

abstract class IMusicContentCenterEx {
    abstract fun initialize(configuration: MusicContentCenterExConfiguration): Int
    abstract fun renewToken(newToken: String): Int
    abstract fun createMusicPlayer(): IMusicPlayer?

    abstract fun destroyMusicPlayer(player: IMusicPlayer): Int
    abstract fun registerAudioFrameObserver(audioFrameObserver: IAudioFrameObserver): Int
    abstract fun unregisterAudioFrameObserver(): Int
    abstract fun registerEventHandler(eventHandler: IMusicContentCenterExEventHandler): Int
    abstract fun unregisterEventHandler(): Int

    abstract fun getInternalSongCode(songId: String, jsonOption: String?): Long
    abstract fun getLyric(songCode: Long, lyricType: LyricType): String
    abstract fun preload(songCode: Long): String
    abstract fun isPreloaded(songCode: Long): Int
    abstract fun registerScoreEventHandler(scoreEventHandler: IMusicContentCenterExScoreEventHandler): Int
    abstract fun unregisterScoreEventHandler(): Int
    abstract fun startScore(songCode: Long): Int
    abstract fun stopScore(): Int
    abstract fun pauseScore(): Int
    abstract fun resumeScore(): Int
    abstract fun getPitch(songCode: Long): String
    abstract fun setScoreLevel(level: ScoreHardLevel): Int

    /**
     * Called by the companion's destroy() just before the shared instance is dropped.
     */
    abstract fun doDestroy()

    companion object {
        @JvmStatic
        fun getSdkVersion(): String {
            // Returns a fixed string compiled into the class.
            return "2.2.0.132-alpha.13"
        }

        // The single shared instance; it is read and written only inside the synchronized create
        // and destroy.
        private var mInstance: IMusicContentCenterEx? = null
        @JvmStatic
        @Synchronized
        fun create(rtcEngine: RtcEngine): IMusicContentCenterEx? {
            // Once an instance exists, the rtcEngine passed to later calls is ignored and the
            // existing instance is returned.
            if (mInstance == null) {
                mInstance = MccExServiceImpl(rtcEngine)
            }
            return mInstance
        }

        @JvmStatic
        @Synchronized fun destroy() {
            // Calling destroy without an earlier create does nothing; doDestroy runs before the
            // reference is cleared.
            mInstance?.doDestroy()
            mInstance = null
        }
    }
}
