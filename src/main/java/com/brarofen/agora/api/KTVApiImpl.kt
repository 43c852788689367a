package com.brarofen.agora.api

import android.os.Handler
import android.os.Looper
import com.brarofen.twmusic.KTVSingRole
import com.brarofen.twmusic.TwILrcView
import io.agora.mediaplayer.Constants
import io.agora.musiccontentcenter.Music
import io.agora.musiccontentcenter.MusicCacheInfo
import io.agora.musiccontentcenter.MusicChartInfo
import io.agora.rtc2.RtcEngine

/**
 * The KTV session on the room's voice engine. Songs named by a song code live in Agora's music
 * content center, a cloud service not reachable here: searching finds nothing and loading such a
 * song fails. A song given by url (a file or address) is played as the engine's audio mixing,
 * with the player states reported to the handlers and the lyrics view kept at the play position.
 */
class KTVApiImpl {
    private val main = Handler(Looper.getMainLooper())
    private val handlers = mutableListOf<IKTVApiEventHandler>()
    private var config: KTVApiConfig? = null
    private var lrcView: TwILrcView? = null
    private var singingScore = 0
    private var role = KTVSingRole.Audience
    private var chorusChannelName = ""
    private var chorusChannelToken = ""
    private var chorusUid = 0
    private var loadedUrl: String? = null
    private var playing = false
    private var audioTrack = 0
    private val cache = mutableListOf<MusicCacheInfo>()

    private val engine: RtcEngine?
        get() = config?.engine

    fun initialize(config: KTVApiConfig) {
        this.config = config
        chorusChannelName = config.chorusChannelName
        chorusChannelToken = config.chorusChannelToken
        chorusUid = config.chorusUid
    }

    fun addEventHandler(handler: IKTVApiEventHandler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    fun removeEventHandler(handler: IKTVApiEventHandler) {
        handlers.remove(handler)
    }

    fun setLrcView(view: TwILrcView?) {
        lrcView = view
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
        lrcView?.onUpdateProgress(if (isReset) 0 else realPosition, realPosition)
    }

    fun updateLrcViewPitch(realPitch: Double, isReset: Boolean) {
        lrcView?.onUpdatePitch(if (isReset) 0f else realPitch.toFloat(), engine?.audioMixingCurrentPosition?.toLong())
    }

    fun searchMusicByKeyword(
        keyword: String,
        page: Int,
        pageSize: Int,
        jsonOption: String,
        onMusicCollectionResultListener: (String, Int, Int, Int, Int, Array<Music>) -> Unit
    ) {
        main.post { onMusicCollectionResultListener("", 1, page, pageSize, 0, emptyArray()) }
    }

    fun fetchMusicCharts(onMusicChartResultListener: (String, Int, Array<MusicChartInfo>) -> Unit) {
        main.post { onMusicChartResultListener("", 1, emptyArray()) }
    }

    fun searchMusicByMusicChartId(
        chartId: Int,
        page: Int,
        pageSize: Int,
        jsonOption: String,
        onMusicCollectionResultListener: (String, Int, Int, Int, Int, Array<Music>) -> Unit
    ) {
        main.post { onMusicCollectionResultListener("", 1, page, pageSize, 0, emptyArray()) }
    }

    /**
     * A song of the music content center: not reachable here, so loading fails.
     */
    fun loadMusic(songCode: Long, config: KTVLoadMusicConfiguration, listener: IMusicLoadStateListener) {
        main.post {
            listener.onMusicLoadProgress(songCode, 0, MusicLoadStatus.FAILED, "music content center not reachable", null)
            listener.onMusicLoadFail(songCode, KTVLoadSongFailReason.MUSIC_PRELOAD_FAIL)
        }
    }

    /**
     * A song by url: kept for startSing, played at once with autoPlay.
     */
    fun loadMusic(url: String, config: KTVLoadMusicConfiguration) {
        loadedUrl = url
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        if (config.autoPlay) {
            startSing(url, 0)
        }
    }

    fun switchSingerRole(newRole: KTVSingRole, listener: ISwitchRoleStateListener?) {
        role = newRole
        main.post {
            listener?.onSwitchRoleSuccess()
            if (newRole == KTVSingRole.CoSinger && chorusChannelName.isNotEmpty()) {
                listener?.onJoinChorusChannelSuccess(chorusChannelName, chorusUid)
            }
        }
    }

    fun startSing(songCode: Long, startPos: Long) {
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_NO_RESOURCE)
    }

    fun startSing(url: String, startPos: Long) {
        val rtc = engine
        if (rtc == null || url.isEmpty()) {
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_INVALID_ARGUMENTS)
            return
        }
        loadedUrl = url
        if (rtc.startAudioMixing(url, false, 1, startPos.toInt()) != 0) {
            playing = false
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_NO_RESOURCE)
            return
        }
        playing = true
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun resumeSing() {
        if (engine?.resumeAudioMixing() == 0) {
            playing = true
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun pauseSing() {
        if (engine?.pauseAudioMixing() == 0) {
            playing = false
            notifyState(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
        }
    }

    fun stopSing() {
        engine?.stopAudioMixing()
        playing = false
        notifyState(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerError.PLAYER_ERROR_NONE)
    }

    fun adjustPlayoutVolume(volume: Int): Int {
        return engine?.adjustAudioMixingPlayoutVolume(volume) ?: -1
    }

    fun removeCache(songCode: Long) {
        cache.removeAll { it.songCode == songCode }
    }

    fun getAllCache(): MutableList<MusicCacheInfo>? {
        return cache.toMutableList()
    }

    fun seekSing(time: Long) {
        engine?.setAudioMixingPosition(time.toInt())
    }

    fun setAudioDualMonoMode(mode: Int): Int {
        val value = io.agora.rtc2.Constants.AudioMixingDualMonoMode.values().firstOrNull {
            io.agora.rtc2.Constants.AudioMixingDualMonoMode.getValue(it) == mode
        } ?: return -2
        return engine?.setAudioMixingDualMonoMode(value) ?: -1
    }

    /**
     * 0 when the song is in the cache, -1 otherwise.
     */
    fun isPreloaded(songCode: Long): Int {
        return if (cache.any { it.songCode == songCode }) 0 else -1
    }

    fun getPlayPosition(): Long {
        return engine?.audioMixingCurrentPosition?.toLong() ?: -1
    }

    fun getSongDuration(): Long {
        return engine?.audioMixingDuration?.toLong() ?: -1
    }

    fun selectAudioTrack(index: Int): Int {
        if (loadedUrl == null) {
            return -1
        }
        audioTrack = index
        return 0
    }

    fun release() {
        if (playing || loadedUrl != null) {
            engine?.stopAudioMixing()
        }
        playing = false
        loadedUrl = null
        handlers.clear()
        lrcView = null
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
