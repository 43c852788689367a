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

/**
 * The KTV session of the YSD (music content center ex) rooms, behind AgoraYsdKtvApi. A song named
 * by a song code is played by the content center's music player (its files come from the vendor's
 * service: when they are not cached, loading fails); a song given by url, the chorus channel and
 * the player states of such a song are the url session's (KTVApiImpl, the engine's audio mixing).
 * The lyrics view follows the play position and the sung pitch.
 */
class YsdKTVApiImpl {
    private val main = Handler(Looper.getMainLooper())
    private val handlers = mutableListOf<YsdIKTVApiEventHandler>()
    private val urlSession = KTVApiImpl()
    private var config: YsdKTVApiConfig? = null
    private var musicPlayer: IMusicPlayer? = null
    private var krcView: TwYsdIKrcView? = null
    private var krcPitch = 0.0
    private var loadedSongCode = 0L

    /** Tells this session's handlers of the url session's player states. */
    private val urlStates = object : IKTVApiEventHandler() {
        override fun onMusicPlayerStateChanged(
            state: Constants.MediaPlayerState,
            error: Constants.MediaPlayerError,
            isLocal: Boolean
        ) {
            for (h in handlers.toList()) {
                h.onMusicPlayerStateChanged(state, error, isLocal)
            }
        }
    }

    fun initialize(config: YsdKTVApiConfig, audioFrameObserver: IAudioFrameObserver) {
        this.config = config
        urlSession.initialize(
            KTVApiConfig(
                config.appId, "", config.engine, config.channelName, config.localUid, config.chorusUid,
                config.chorusChannelName, config.chorusChannelToken, config.mpkChannelToken, config.maxCacheSize, config.type
            )
        )
        urlSession.addEventHandler(urlStates)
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
        urlSession.setSingingScore(score)
    }

    fun updateChorusChannelInfo(
        chorusChannelName: String,
        chorusChannelToken: String,
        chorusUid: Int,
        hostBgmChannelKey: String,
        forward: Boolean,
        ktvScene: Int
    ) {
        urlSession.updateChorusChannelInfo(chorusChannelName, chorusChannelToken, chorusUid, hostBgmChannelKey, forward, ktvScene)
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
        if (center == null || musicPlayer == null || center.isPreloaded(songCode) != 0) {
            main.post {
                listener.onMusicLoadProgress(songCode, 0, YsdMusicLoadStatus.FAILED, "song not cached", "")
                listener.onMusicLoadFail(songCode, YsdKTVLoadSongFailReason.MUSIC_PRELOAD_FAIL)
            }
            return
        }
        loadedSongCode = songCode
        main.post {
            listener.onMusicLoadProgress(songCode, 100, YsdMusicLoadStatus.COMPLETED, "", "")
            listener.onMusicLoadSuccess(songCode, "", "")
        }
        if (config.autoPlay) {
            startSing(songCode, 0)
        }
    }

    /** A song by url: the url session's (played at once with autoPlay). */
    fun loadMusic(url: String, config: YsdKTVLoadMusicConfiguration) {
        loadedSongCode = 0L
        urlSession.loadMusic(url, KTVLoadMusicConfiguration(config.songIdentifier, config.autoPlay, config.mainSingerUid, config.mode))
    }

    fun switchSingerRole(newRole: KTVSingRole, cloudConvergence: Boolean, listener: YsdISwitchRoleStateListener?) {
        urlSession.switchSingerRole(newRole, listener?.let {
            object : ISwitchRoleStateListener {
                override fun onSwitchRoleSuccess() = it.onSwitchRoleSuccess()
                override fun onSwitchRoleFail(reason: SwitchRoleFailReason?) =
                    it.onSwitchRoleFail(if (reason == SwitchRoleFailReason.NO_PERMISSION) YsdSwitchRoleFailReason.NO_PERMISSION else YsdSwitchRoleFailReason.JOIN_CHANNEL_FAIL)
                override fun onJoinChorusChannelSuccess(channel: String?, uid: Int) = it.onJoinChorusChannelSuccess(channel ?: "", uid)
            }
        })
    }

    fun startSing(songCode: Long, startPos: Long) {
        val player = musicPlayer
        if (player == null || player.open(songCode, startPos) != 0 || player.play() != 0) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_NO_RESOURCE)
            return
        }
        loadedSongCode = songCode
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun startSing(url: String, startPos: Long) {
        loadedSongCode = 0L
        urlSession.startSing(url, startPos)
    }

    fun resumeSing() {
        if (loadedSongCode == 0L) {
            urlSession.resumeSing()
        } else if (musicPlayer?.resume() == 0) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun pauseSing() {
        if (loadedSongCode == 0L) {
            urlSession.pauseSing()
        } else if (musicPlayer?.pause() == 0) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun stopSing() {
        if (loadedSongCode == 0L) {
            urlSession.stopSing()
        } else {
            musicPlayer?.stop()
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun adjustPlayoutVolume(volume: Int): Int {
        return if (loadedSongCode == 0L) urlSession.adjustPlayoutVolume(volume) else musicPlayer?.adjustPlayoutVolume(volume) ?: -1
    }

    fun seekSing(time: Long) {
        if (loadedSongCode == 0L) urlSession.seekSing(time) else musicPlayer?.seek(time)
    }

    fun setAudioDualMonoMode(mode: Int): Int {
        return if (loadedSongCode == 0L) urlSession.setAudioDualMonoMode(mode) else musicPlayer?.setAudioDualMonoMode(mode) ?: -1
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
        get() = if (loadedSongCode == 0L) urlSession.getPlayPosition() else musicPlayer?.getPlayPosition() ?: -1

    val songDuration: Long
        get() = if (loadedSongCode == 0L) urlSession.getSongDuration() else musicPlayer?.getDuration() ?: -1

    fun selectAudioTrack(index: Int): Int {
        return if (loadedSongCode == 0L) urlSession.selectAudioTrack(index) else musicPlayer?.selectAudioTrack(index) ?: -1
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
        if (loadedSongCode != 0L) {
            musicPlayer?.stop()
        }
        urlSession.release()
        config?.mMusicCenter?.unregisterAudioFrameObserver()
        musicPlayer?.let { config?.mMusicCenter?.destroyMusicPlayer(it) }
        musicPlayer = null
        loadedSongCode = 0L
        handlers.clear()
        krcView = null
        config = null
    }

    private fun notifyState(state: Constants.MediaPlayerState, error: Constants.MediaPlayerError) {
        urlStates.onMusicPlayerStateChanged(state, error, true)
    }
}
