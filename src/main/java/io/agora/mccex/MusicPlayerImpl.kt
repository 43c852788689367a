/*
 * Wraps a media player created from the RTC engine and forwards almost every IMusicPlayer call to
 * it. When the engine gave no player, calls fall back to NOT_INITIALIZE or to a zero, false, empty
 * or UNKNOWN default. Player events are routed through MediaPlayerObserverProxy, whose observers
 * list is edited by register/unRegisterPlayerObserver instead of the player itself. The play mode
 * is kept locally and applied as an audio track selection by setPlayMode, which play() calls
 * first; the selection only happens once the proxy's currentState is open-completed, playing or
 * paused. open(startPos, timeout) only records startPosition, and stop() resets it.
 */
package io.agora.mccex

import android.net.Uri
import android.view.View

import io.agora.logging.LogManager
import io.agora.mccex.constants.MusicPlayMode
import io.agora.mccex.constants.ServiceCode
import io.agora.mediaplayer.Constants
import io.agora.mediaplayer.IMediaPlayer
import io.agora.mediaplayer.IMediaPlayerAudioFrameObserver
import io.agora.mediaplayer.IMediaPlayerCustomDataProvider
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.IMediaPlayerVideoFrameObserver
import io.agora.mediaplayer.data.MediaPlayerSource
import io.agora.mediaplayer.data.MediaStreamInfo
import io.agora.rtc2.SpatialAudioParams
import io.agora.rtc2.audio.IAudioSpectrumObserver
import io.agora.rtc2.internal.RtcEngineImpl

/**
 * The engine is used only once, to create the player at construction; the class is open, so
 * subclasses can override any of the forwarding methods.
 */
internal open class MusicPlayerImpl(rtcEngineImpl: RtcEngineImpl) : IMusicPlayer {

    /**
     * This class only writes this value: open(startPos, timeout) sets it and stop() clears it to
     * 0.
     */
    var startPosition : Long = 0L

    /**
     * Assigning this directly skips the track switch, but play() passes whatever value it holds to
     * setPlayMode before starting, so the mode still takes effect then.
     */
    var playMode: MusicPlayMode = MusicPlayMode.MUSIC_PLAY_MODE_ORIGINAL

    /**
     * May be null if the engine returns no player; each method below uses ?. with an elvis
     * fallback, so a missing player yields codes or defaults here instead of a
     * NullPointerException.
     */
    private val mediaPlayer: IMediaPlayer? = rtcEngineImpl.createMediaPlayer()

    init {
        // The proxy is registered once per instance; with a null player nothing is registered, so
        // observers added later through registerPlayerObserver get no events from this instance.
        mediaPlayer?.registerPlayerObserver(MediaPlayerObserverProxy.createObserverProxy())
    }

    override fun adjustPlayoutVolume(volume: Int): Int {
        return mediaPlayer?.adjustPlayoutVolume(volume) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun adjustPublishSignalVolume(volume: Int): Int {
        return mediaPlayer?.adjustPublishSignalVolume(volume) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun destroy(): Int {
        return mediaPlayer?.destroy() ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun enableAutoSwitchAgoraCDN(enable: Boolean): Int {
        return mediaPlayer?.enableAutoSwitchAgoraCDN(enable) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    /**
     * Zero doubles as the no-player value, so a missing player looks the same as a source with no
     * CDN lines.
     */
    override fun getAgoraCDNLineCount(): Int {
        return mediaPlayer?.agoraCDNLineCount ?: 0
    }

    override fun getCurrentAgoraCDNIndex(): Int {
        return mediaPlayer?.currentAgoraCDNIndex ?: 0
    }

    override fun getDuration(): Long {
        return mediaPlayer?.duration ?: 0
    }

    /**
     * Unlike the other getters, this falls back to the NOT_INITIALIZE code rather than zero.
     */
    override fun getMediaPlayerId(): Int {
        return mediaPlayer?.mediaPlayerId ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun getMute(): Boolean {
        return mediaPlayer?.mute ?: false
    }

    override fun getPlayPosition(): Long {
        return mediaPlayer?.playPosition ?: 0
    }

    override fun getPlaySrc(): String {
        return mediaPlayer?.playSrc ?: ""
    }

    override fun getPlayoutVolume(): Int {
        return mediaPlayer?.playoutVolume ?: 0
    }

    override fun getPublishSignalVolume(): Int {
        return mediaPlayer?.publishSignalVolume ?: 0
    }

    override fun getState(): Constants.MediaPlayerState {
        // With no player the state is UNKNOWN, which setPlayMode treats as not open, so no track
        // switch is attempted.
        return mediaPlayer?.state ?: Constants.MediaPlayerState.PLAYER_STATE_UNKNOWN
    }

    override fun getStreamCount(): Int {
        return mediaPlayer?.streamCount ?: 0
    }

    override fun getStreamInfo(index: Int): MediaStreamInfo {
        // A freshly constructed MediaStreamInfo is returned when there is no player, so callers
        // never receive null.
        return mediaPlayer?.getStreamInfo(index) ?: MediaStreamInfo()
    }

    override fun mute(muted: Boolean): Int {
        return mediaPlayer?.mute(muted) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    /**
     * Opens no media: timeout is ignored and SUCCESS is returned even with a null player; only
     * startPos is kept.
     */
    override fun open(startPos: Long, timeout: Long): Int {
        startPosition = startPos
        return ServiceCode.SUCCESS.code
    }

    override fun openWithAgoraCDNSrc(src: String?, startPos: Long): Int {
        return mediaPlayer?.openWithAgoraCDNSrc(src, startPos) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun openWithCustomSource(startPos: Long, provider: IMediaPlayerCustomDataProvider?): Int {
        return mediaPlayer?.openWithCustomSource(startPos, provider) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun openWithMediaSource(source: MediaPlayerSource?): Int {
        return mediaPlayer?.openWithMediaSource(source) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun pause(): Int {
        return mediaPlayer?.pause() ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun play(): Int {
        // The result of setPlayMode is discarded, so a failed or deferred track switch does not
        // stop playback from being started.
        setPlayMode(playMode)
        return mediaPlayer?.play() ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun playPreloadedSrc(src: String?): Int {
        return mediaPlayer?.playPreloadedSrc(src) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun preloadSrc(src: String?, startPos: Long): Int {
        return mediaPlayer?.preloadSrc(src, startPos) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerAudioFrameObserver(observer: IMediaPlayerAudioFrameObserver?, mode: Int): Int {
        return mediaPlayer?.registerAudioFrameObserver(observer, mode) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerMediaPlayerAudioSpectrumObserver(observer: IAudioSpectrumObserver?, intervalInMS: Int): Int {
        return mediaPlayer?.registerMediaPlayerAudioSpectrumObserver(observer, intervalInMS) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun registerPlayerObserver(observer: IMediaPlayerObserver?): Int {
        // A null observer gives INVALID_ARGUMENT; a non-null one is added at most once and SUCCESS
        // is returned even when no player exists, because only the proxy's list is touched.
        return observer?.let {
            if (!MediaPlayerObserverProxy.observers.contains(observer)) {
                MediaPlayerObserverProxy.observers.add(observer)
            }
            ServiceCode.SUCCESS.code
        } ?: run {
            ServiceCode.INVALID_ARGUMENT.code
        }
    }

    override fun registerVideoFrameObserver(observer: IMediaPlayerVideoFrameObserver?): Int {
        return mediaPlayer?.registerVideoFrameObserver(observer) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun renewAgoraCDNSrcToken(src: String?, token: Long): Int {
        return mediaPlayer?.renewAgoraCDNSrcToken(src, token) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun resume(): Int {
        return mediaPlayer?.resume() ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun seek(newPos: Long): Int {
        return mediaPlayer?.seek(newPos) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectAudioTrack(index: Int): Int {
        return mediaPlayer?.selectAudioTrack(index) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectInternalSubtitle(index: Int): Int {
        return mediaPlayer?.selectInternalSubtitle(index) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun selectMultiAudioTrack(playoutTrackIdx: Int, publishTrackIdx: Int): Int {
        return mediaPlayer?.selectMultiAudioTrack(playoutTrackIdx, publishTrackIdx) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setAudioDualMonoMode(mode: Int): Int {
        return mediaPlayer?.setAudioDualMonoMode(mode) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setAudioPitch(pitch: Int): Int {
        return mediaPlayer?.setAudioPitch(pitch) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setExternalSubtitle(url: String?): Int {
        return mediaPlayer?.setExternalSubtitle(url) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setLoopCount(loopCount: Int): Int {
        return mediaPlayer?.setLoopCount(loopCount) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    /**
     * Example: called while the state is idle, it stores the mode and returns SUCCESS without
     * selecting a track; a later play() calls it again, and if the state is then OPEN_COMPLETED,
     * track index mode.getMode() is selected.
     */
    override fun setPlayMode(mode: MusicPlayMode): Int {
        LogManager.instance().debug("MccExService", "setPlayMode: $mode ${MediaPlayerObserverProxy.currentState}")
        // Stored before the state check so a deferred mode is not lost and play() can apply it
        // later.
        this.playMode = mode
        // The audio track can only be switched once the media is opened
        return if (MediaPlayerObserverProxy.currentState  == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED
            || MediaPlayerObserverProxy.currentState  == Constants.MediaPlayerState.PLAYER_STATE_PLAYING
            || MediaPlayerObserverProxy.currentState  == Constants.MediaPlayerState.PLAYER_STATE_PAUSED
        ) {
            LogManager.instance().debug("MccExService", "setPlayMode: selectAudioTrack ${mode.getMode()}")
            // mode.getMode() is used as the audio track index; a null player yields NOT_INITIALIZE.
            selectAudioTrack(mode.getMode())
        } else {
            LogManager.instance().debug("MccExService", "setPlayMode: not selectAudioTrack ${mode.getMode()}")
            // Deferral reports SUCCESS, so the return code does not show whether the track
            // actually changed.
            ServiceCode.SUCCESS.code
        }

    }

    override fun setPlaybackSpeed(speed: Int): Int {
        return mediaPlayer?.setPlaybackSpeed(speed) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setPlayerOption(key: String?, value: Int): Int {
       return mediaPlayer?.setPlayerOption(key, value) ?:
       ServiceCode.NOT_INITIALIZE.code
    }

    override fun setPlayerOptionString(key: String?, value: String?): Int {
        return mediaPlayer?.setPlayerOptionString(key, value) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setRenderMode(mode: Int): Int {
        return mediaPlayer?.setRenderMode(mode) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setSpatialAudioParams(params: SpatialAudioParams?): Int {
         return mediaPlayer?.setSpatialAudioParams(params) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun setView(view: View?): Int {
        return mediaPlayer?.setView(view) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun stop(): Int {
        // Cleared before the player call, so it resets even when there is no player.
        startPosition = 0L
        return mediaPlayer?.stop() ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchAgoraCDNLineByIndex(index: Int): Int {
        return mediaPlayer?.switchAgoraCDNLineByIndex(index) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchAgoraCDNSrc(src: String?, syncPts: Boolean): Int {
        return mediaPlayer?.switchAgoraCDNSrc(src, syncPts) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun switchSrc(src: String?, syncPts: Boolean): Int {
        return mediaPlayer?.switchSrc(src, syncPts) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun takeScreenshot(filename: String?): Int {
        return mediaPlayer?.takeScreenshot(filename) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun unRegisterPlayerObserver(observer: IMediaPlayerObserver?): Int {
        // Mirrors registration: null gives INVALID_ARGUMENT, and an observer that was never added
        // is a no-op that still returns SUCCESS.
        return observer?.let {
            if (MediaPlayerObserverProxy.observers.contains(observer)) {
                MediaPlayerObserverProxy.observers.remove(observer)
            }
            ServiceCode.SUCCESS.code
        } ?: run {
            ServiceCode.INVALID_ARGUMENT.code
        }
    }

    override fun unloadSrc(src: String?): Int {
        return mediaPlayer?.unloadSrc(src) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun unregisterMediaPlayerAudioSpectrumObserver(observer: IAudioSpectrumObserver?): Int {
        return mediaPlayer?.unregisterMediaPlayerAudioSpectrumObserver(observer) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    /**
     * Unlike open(startPos, timeout), this overload actually opens the URL on the player, starting
     * at startPos.
     */
    override fun open(url: String, startPos: Long): Int {
        return mediaPlayer?.open(url, startPos) ?:
        ServiceCode.NOT_INITIALIZE.code
    }

    override fun open(fd: Uri?, startPos: Long): Int {
        return mediaPlayer?.open(fd, startPos) ?: ServiceCode.NOT_INITIALIZE.code
    }
}
