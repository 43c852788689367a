package com.brarofen.agora.api

import android.os.Handler
import android.os.Looper
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwYsdIKrcView
import io.agora.mccex.IMusicPlayer
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.MusicPlayMode
import io.agora.mediaplayer.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine

/**
 * The KTV session of the YSD (music content center ex) rooms, behind AgoraYsdKtvApi. A song named
 * by a song code is played by the content center's music player (its files come from the vendor's
 * service: when they are not cached, loading fails); a song given by url (a file or address) is
 * played as the engine's audio mixing. Player states go to the handlers, the lyrics view follows
 * the play position and the sung pitch.
 */
class YsdKTVApiImpl {
    private val main = Handler(Looper.getMainLooper())
    private val handlers = mutableListOf<YsdIKTVApiEventHandler>()
    private var config: YsdKTVApiConfig? = null
    private var musicPlayer: IMusicPlayer? = null
    private var krcView: TwYsdIKrcView? = null
    private var singingScore = 0
    private var krcPitch = 0.0
    private var role = KTVSingRole.Audience
    private var chorusChannelName = ""
    private var chorusChannelToken = ""
    private var chorusUid = 0
    private var loadedUrl: String? = null
    private var loadedSongCode = 0L
    private var playing = false

    private val engine: RtcEngine?
        get() = config?.engine

    /** true while the current song is a song code played by the content center's player. */
    private val bySongCode: Boolean
        get() = loadedUrl == null && loadedSongCode != 0L

    fun initialize(config: YsdKTVApiConfig, audioFrameObserver: IAudioFrameObserver) {
        this.config = config
        chorusChannelName = config.chorusChannelName
        chorusChannelToken = config.chorusChannelToken
        chorusUid = config.chorusUid
        // the sung voice goes to the observer (pitch of the lyrics view) through the content center
        config.mMusicCenter.registerAudioFrameObserver(audioFrameObserver)
        musicPlayer = config.mMusicCenter.createMusicPlayer()
    }

    fun addEventHandler(handler: YsdIKTVApiEventHandler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    fun removeEventHandler(handler: YsdIKTVApiEventHandler) {
        handlers.remove(handler)
    }

    fun setKrcView(view: TwYsdIKrcView?) {
        krcView = view
    }

    fun setSingingScore(score: Int) {
        singingScore = score
    }

    fun updateChorusChannelInfo(
        chorusChannelName: String,
        chorusChannelToken: String,
        chorusUid: Int,
        hostBgmChannelKey: String,
        forward: Boolean,
        ktvScene: Int
    ) {
        this.chorusChannelName = chorusChannelName
        this.chorusChannelToken = chorusChannelToken
        this.chorusUid = chorusUid
    }

    fun updateLrcViewTime(realPosition: Long, isReset: Boolean, isMetaData: Boolean) {
        krcView?.onUpdateProgress(if (isReset) 0 else realPosition, realPosition)
    }

    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean) {
        krcPitch = if (isReset) 0.0 else realPitch
        krcView?.onUpdatePitch(krcPitch.toFloat(), playPosition)
    }

    /** The pitch last given to the lyrics view. */
    fun getYsdKrcPitch(): Double {
        return krcPitch
    }

    /**
     * A song of the content center: loaded when its files are cached (the vendor's service that
     * downloads them is not reachable here), else the load fails.
     */
    fun loadMusic(songCode: Long, config: YsdKTVLoadMusicConfiguration, listener: YsdIMusicLoadStateListener) {
        val center = this.config?.mMusicCenter
        val player = musicPlayer
        if (center == null || player == null || center.isPreloaded(songCode) != 0) {
            main.post {
                listener.onMusicLoadProgress(songCode, 0, YsdMusicLoadStatus.FAILED, "song not cached", "")
                listener.onMusicLoadFail(songCode, YsdKTVLoadSongFailReason.MUSIC_PRELOAD_FAIL)
            }
            return
        }
        loadedUrl = null
        loadedSongCode = songCode
        main.post {
            listener.onMusicLoadProgress(songCode, 100, YsdMusicLoadStatus.COMPLETED, "", "")
            listener.onMusicLoadSuccess(songCode, "", "")
        }
        if (config.autoPlay) {
            startSing(songCode, 0)
        }
    }

    /**
     * A song by url: kept for startSing, played at once with autoPlay.
     */
    fun loadMusic(url: String, config: YsdKTVLoadMusicConfiguration) {
        loadedUrl = url
        loadedSongCode = 0L
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        if (config.autoPlay) {
            startSing(url, 0)
        }
    }

    fun switchSingerRole(newRole: KTVSingRole, cloudConvergence: Boolean, listener: YsdISwitchRoleStateListener?) {
        role = newRole
        main.post {
            listener?.onSwitchRoleSuccess()
            if (newRole == KTVSingRole.CoSinger && chorusChannelName.isNotEmpty()) {
                listener?.onJoinChorusChannelSuccess(chorusChannelName, chorusUid)
            }
        }
    }

    fun startSing(songCode: Long, startPos: Long) {
        val player = musicPlayer
        if (player == null || player.open(songCode, startPos) != 0 || player.play() != 0) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_NO_RESOURCE)
            return
        }
        loadedUrl = null
        loadedSongCode = songCode
        playing = true
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun startSing(url: String, startPos: Long) {
        val rtc = engine
        if (rtc == null || url.isEmpty()) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_INVALID_ARGUMENTS)
            return
        }
        loadedUrl = url
        loadedSongCode = 0L
        rtc.startAudioMixing(url, false, 1, startPos.toInt())
        playing = true
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun resumeSing() {
        val ret = if (bySongCode) musicPlayer?.resume() else engine?.resumeAudioMixing()
        if (ret == 0) {
            playing = true
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun pauseSing() {
        val ret = if (bySongCode) musicPlayer?.pause() else engine?.pauseAudioMixing()
        if (ret == 0) {
            playing = false
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun stopSing() {
        if (bySongCode) musicPlayer?.stop() else engine?.stopAudioMixing()
        playing = false
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun adjustPlayoutVolume(volume: Int): Int {
        return (if (bySongCode) musicPlayer?.adjustPlayoutVolume(volume) else engine?.adjustAudioMixingPlayoutVolume(volume)) ?: -1
    }

    fun seekSing(time: Long) {
        if (bySongCode) musicPlayer?.seek(time) else engine?.setAudioMixingPosition(time.toInt())
    }

    fun setAudioDualMonoMode(mode: Int): Int {
        if (bySongCode) {
            return musicPlayer?.setAudioDualMonoMode(mode) ?: -1
        }
        val value = io.agora.rtc2.Constants.AudioMixingDualMonoMode.values().firstOrNull {
            io.agora.rtc2.Constants.AudioMixingDualMonoMode.getValue(it) == mode
        } ?: return -2
        return engine?.setAudioMixingDualMonoMode(value) ?: -1
    }

    /**
     * The content center's answer for the song code (0 when its files are cached); -1 for a code
     * that is not a number.
     */
    fun isPreloaded(songCode: String): Int {
        val code = songCode.toLongOrNull() ?: return -1
        return config?.mMusicCenter?.isPreloaded(code) ?: -1
    }

    val playPosition: Long
        get() = (if (bySongCode) musicPlayer?.getPlayPosition() else engine?.audioMixingCurrentPosition?.toLong()) ?: -1

    val songDuration: Long
        get() = (if (bySongCode) musicPlayer?.getDuration() else engine?.audioMixingDuration?.toLong()) ?: -1

    fun selectAudioTrack(index: Int): Int {
        if (bySongCode) {
            return musicPlayer?.selectAudioTrack(index) ?: -1
        }
        return if (loadedUrl == null) -1 else 0
    }

    /** 0 = accompaniment, any other value = original singing (MusicPlayMode.valueOf). */
    fun setPlayMode(index: Int): Int {
        return musicPlayer?.setPlayMode(MusicPlayMode.valueOf(index)) ?: -1
    }

    /**
     * Starts the content center's scoring of the song. A start that fails at once is told to the
     * callback here; the result of a started one comes through the content center's event handler.
     */
    fun startScore(songCode: Long, callback: AgoraYsdKtvApi.ScoreCallback) {
        val ret = config?.mMusicCenter?.startScore(songCode) ?: -1
        if (ret != 0) {
            main.post { callback.onStartScore(songCode, MccExState.START_SCORE_STATE_FAIL, MccExStateReason.STATE_REASON_ERROR) }
        }
    }

    fun release() {
        if (playing) {
            if (bySongCode) musicPlayer?.stop() else engine?.stopAudioMixing()
        }
        musicPlayer?.let { config?.mMusicCenter?.destroyMusicPlayer(it) }
        musicPlayer = null
        playing = false
        loadedUrl = null
        loadedSongCode = 0L
        handlers.clear()
        krcView = null
        config = null
    }

    private fun notifyState(state: Constants.MediaPlayerState, error: Constants.MediaPlayerError) {
        val list = handlers.toList()
        main.post {
            for (h in list) {
                h.onMusicPlayerStateChanged(state, error, true)
            }
        }
    }
}
