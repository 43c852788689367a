/*
 * Runs the music content center extension on top of an RTC engine. It owns the music players it
 * creates and passes lyric, pitch, preload and score requests to one MccExService manager.
 * initialize must come first: it sets up logging, checks disk space, hooks the audio frame proxy
 * into the engine and, for the YSD vendor, creates the manager and starts the native SDK. Before
 * that, manager-dependent calls return NOT_INITIALIZE, an empty string or 0. A request is answered
 * from a valid cache file through a coroutine on SongCacheManager.ioScope, or it is queued on the
 * manager's requestQueue and started at once when nothing is running. doDestroy resets this object
 * and the shared singletons it touched.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import io.agora.mccex.constants.LyricType
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.ScoreHardLevel
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.model.internal.RequestInfo
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mccex.model.YsdVendorConfigure
import io.agora.mccex.utils.Utils
import io.agora.mediaplayer.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.audio.AudioFrame
import io.agora.rtc2.internal.RtcEngineImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MccExServiceImpl(rtcEngine: RtcEngine) : IMusicContentCenterEx() {
    /**
     * Players keyed by media player id: filled by createMusicPlayer, removed by destroyMusicPlayer
     * and emptied by doDestroy.
     */
    internal val musicPlayers = mutableMapOf<Int, MusicPlayerImpl>()
    /**
     * Read by onMixedFrame, which sends audio to scoring only while the state is SCORING;
     * startScore, pauseScore, resumeScore, stopScore and doDestroy set it.
     */
    internal var state = ScoreState.IDLE
    /**
     * Null when the engine given is not an RtcEngineImpl, and after doDestroy; every engine call
     * here is then skipped and createMusicPlayer returns null.
     */
    private var rtcEngine: RtcEngineImpl?
    internal var mMccExManagerImpl: MccExService? = null
    /**
     * Passed with every scored frame; set by startScore and set back to 0 by stopScore and
     * doDestroy.
     */
    internal var currentSongCode: Long = 0
    /**
     * Passed unchanged with each scored frame; doDestroy sets it back to 0.
     */
    internal var scoreFrameCount = 0
    /**
     * Defaults to YSD until initialize reads it from vendorConfigure; it decides which player
     * class createMusicPlayer builds.
     */
    private var vendor = ServiceVendor.YSD

    init {
        // Any other RtcEngine implementation is dropped here, which leaves the service with no
        // engine.
        this.rtcEngine = if (rtcEngine is RtcEngineImpl) rtcEngine else null
        MccLogger.debugLog("rtc sdk version:" + SongCacheManager.getSdkVersion2())
    }

    @Synchronized
    override fun createMusicPlayer(): IMusicPlayer? {
        LogManager.instance().debug(TAG, "createMusicPlayer")
        // YSD builds a SongPlayer and other vendors a MusicPlayerImpl, and both need the engine;
        // with no engine the method returns null before anything is registered.
        val player = (if (vendor == ServiceVendor.YSD) {
            rtcEngine?.let { SongPlayer(it) }
        } else {
            rtcEngine?.let { MusicPlayerImpl(it) }
        }) ?: return null
        // Keyed by the player's own media player id so destroyMusicPlayer can remove it with the
        // same key.
        musicPlayers[player.getMediaPlayerId()] = player
        val observerPlayers = MediaPlayerObserverProxy.players
        // The proxy map is keyed by playerObserver, so only the first player created is bound to
        // it; later players do not replace that entry.
        if (!observerPlayers.containsKey(playerObserver)) {
            observerPlayers[playerObserver] = player
        }
        return player
    }

    @Synchronized
    override fun destroyMusicPlayer(player: IMusicPlayer): Int {
        LogManager.instance().debug(TAG, "destroyMusicPlayer player: $player")
        // Only MusicPlayerImpl instances are destroyed; anything else returns INVALID_ARGUMENT and
        // changes no state.
        if (player is MusicPlayerImpl) {
            try {
                // This clears every observer held by the proxy, not only the ones for this player.
                MediaPlayerObserverProxy.observers.clear()
                val observerPlayers = MediaPlayerObserverProxy.players
                if (observerPlayers.containsKey(playerObserver)) {
                    observerPlayers.remove(playerObserver)
                }
                player.destroy()
                musicPlayers.remove(player.getMediaPlayerId())
            } catch (e: Exception) {
                LogManager.instance().error(TAG, "destroyMusicPlayer encountered exception: ${e.message}")
            }
        } else {
            LogManager.instance().error(TAG, "destroyMusicPlayer: Invalid player type provided.")
            return ServiceCode.INVALID_ARGUMENT.code
        }
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun getInternalSongCode(songId: String, jsonOption: String?): Long {
        LogManager.instance().debug(TAG, "getInternalSongCode songId: $songId, jsonOption : $jsonOption")
        // Returns 0, the same value as every other failure, when initialize has not created a
        // manager.
        mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "getInternalSongCode: mMccExManagerImpl is null")
            return 0
        }
        if (songId.isEmpty()) return 0
        // A null or empty option is accepted; a non-empty one must parse as JSON or the result is
        // 0.
        if (!jsonOption.isNullOrEmpty()) {
            if (!Utils.isJsonString(jsonOption)) {
                LogManager.instance().error(TAG, "getInternalSongCode: jsonOption is not a json string")
                return 0
            }
        }
        // The let only checks the manager again; the code itself comes from
        // MccExServiceBase.createSongCode using the id and the option.
        return mMccExManagerImpl?.let {
            MccExServiceBase.createSongCode(songId, jsonOption)
        } ?: 0
    }

    /**
     * Not synchronized, unlike the other public methods. Players go first, then the engine
     * observer, the manager, the cache settings and the song list. Loggers are removed last so
     * that the debug lines written along the way are still recorded.
     */
    override fun doDestroy() {
        LogManager.instance().debug(TAG, "doDestroy")

        for (player in musicPlayers.values) {
            // The proxy maps are cleared on each pass of the loop; clearing them once would have
            // the same effect.
            MediaPlayerObserverProxy.players.clear()
            MediaPlayerObserverProxy.observers.clear()
            player.destroy()
        }
        musicPlayers.clear()

        // Passing null detaches the proxy from the engine; it must happen before rtcEngine is set
        // to null, or the engine would keep calling into the proxy.
        rtcEngine?.registerAudioFrameObserver(null)
        AudioFrameObserverProxy.observers.clear()
        AudioFrameObserverProxy.frameSinks.clear()
        rtcEngine = null

        currentSongCode = 0
        scoreFrameCount = 0
        state = ScoreState.IDLE
        // Handlers are set to null so that callbacks still pending find nothing to call; the
        // native SDK is torn down and the queued requests are dropped.
        mMccExManagerImpl?.let {
            it.eventHandler = null
            it.scoreEventHandler = null
            it.vendorConfigure = null
            LyricScoreRecorder.reset()
            ServiceState.listeners.clear()
            YsdSdkNative.destroy()
            it.requestQueue.clear()
        }
        mMccExManagerImpl = null

        LogManager.instance().debug(TAG, "SongCacheManager destroy")
        SongCacheManager.songCacheRoot = ""
        // Cancelling stops coroutines still pending on both scopes. A cancelled scope cannot
        // launch again, so new scopes are made for any later initialize.
        SongCacheManager.ioScope.cancel()
        SongCacheManager.mainScope.cancel()
        SongCacheManager.ioScope = CoroutineScope(Dispatchers.IO)
        SongCacheManager.mainScope = CoroutineScope(Dispatchers.Main)
        // Counters go back to zero and the token lifetime goes back to 900 seconds, the default
        // that initialize overrides when urlTokenExpireTime is non-zero.
        SongCacheManager.cachedSongCount = 0
        SongCacheManager.spareCounter = 0
        SongCacheManager.tokenExpirySeconds = 900L

        // The song list is cleared under the store's own lock, which other users of
        // InternalSongStore share.
        synchronized(InternalSongStore.lock) {
            InternalSongStore.songList.clear()
        }
        LogManager.instance().debug(TAG, "doDestroy done")

        for (logger in MccLogger.loggers) {
            LogManager.instance().removeLogger(logger)
        }
        MccLogger.loggers.clear()
    }

    @Synchronized
    override fun getLyric(songCode: Long, lyricType: LyricType): String {
        LogManager.instance().debug(TAG, "getLyric songCode: $songCode, lyricType: $lyricType")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "getLyric: mMccExManagerImpl is null")
            return ""
        }
        // An unknown code comes back as a record whose songCode is 0, which is the test below.
        val internalSongCode = InternalSongStore.findSong(songCode)
        if (internalSongCode.songCode == 0L) {
            LogManager.instance().error(TAG, "songCode $songCode not found")
            return ""
        }
        val requestId = Utils.getUuid()
        if (lyricType == LyricType.KRC) {
            val lrcPath = SongCacheManager.getKrcFilePath(internalSongCode.songCode)
            // On a cache hit the callback is launched on ioScope, so the caller has its request id
            // before the result arrives.
            if (MccExServiceBase.isCacheFileValid(internalSongCode, lrcPath)) {
                SongCacheManager.ioScope.launch {
                    mMccExManagerImpl.eventHandler?.onLyricResult(
                        requestId, songCode, lrcPath, internalSongCode.offsetBegin,
                        internalSongCode.offsetEnd, internalSongCode.lyricOffset, MccExStateReason.STATE_REASON_OK
                    )
                }
            } else {
                // No valid cached file, so a download is needed; free disk space is checked before
                // anything is queued.
                val available = SongCacheManager.ensureDiskSpace(AppContextHolder.getAppContext())
                if (available) {
                    // Locks the manager because the queue and mIsRequesting are shared with its
                    // request handling.
                    synchronized(mMccExManagerImpl) {
                        // The request joins the tail of the queue with type 8. If a request is
                        // running it waits there; otherwise the head of the queue is removed and
                        // run as a lyric request.
                        mMccExManagerImpl.requestQueue.add(
                            RequestInfo(
                                internalSongCode,
                                requestId,
                                false,
                                8
                            )
                        )
                        if (mMccExManagerImpl.mIsRequesting) {
                            LogManager.instance().debug(TAG, "getLyricInternal mIsRequesting")
                        } else {
                            mMccExManagerImpl.requestQueue.removeFirst().apply {
                                mMccExManagerImpl.handleGetLyricRequest(this.internalSongCode, this.requestId)
                            }
                        }
                    }
                } else {
                    // With too little disk space the result is reported as a failure with an empty
                    // path and zero offsets, still asynchronously.
                    SongCacheManager.ioScope.launch {
                        mMccExManagerImpl.eventHandler?.onLyricResult(
                            requestId, songCode, "", 0, 0, 0, MccExStateReason.STATE_REASON_DISK_SPACE_NOT_ENOUGH
                        )
                    }
                }
            }
        } else {
            // No callback is sent for this type, yet the request id below is still returned.
            LogManager.instance().error(TAG, "getLyric lyricType not support")
        }
        return requestId ?: ""
    }

    @Synchronized
    override fun getPitch(songCode: Long): String {
        LogManager.instance().debug(TAG, "getPitch songCode: $songCode")
        val mMccExManagerImpl: MccExService? = mMccExManagerImpl
        mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "getPitch: mMccExManagerImpl is null")
            return ""
        }
        val internalSongCode = InternalSongStore.findSong(songCode)
        if (internalSongCode.songCode == 0L) {
            LogManager.instance().error(TAG, "songCode $songCode not found")
            return ""
        }
        val requestId = Utils.getUuid()
        val pitchPath = SongCacheManager.getPitchPath(internalSongCode.songCode)
        // A valid cached pitch file is reported at once with the song's begin and end offsets.
        if (MccExServiceBase.isCacheFileValid(internalSongCode, pitchPath)) {
            SongCacheManager.ioScope.launch {
                mMccExManagerImpl.eventHandler?.onPitchResult(
                    requestId, songCode, pitchPath, internalSongCode.offsetBegin,
                    internalSongCode.offsetEnd, MccExStateReason.STATE_REASON_OK
                )
            }
        } else {
            // Same disk check as getLyric; without enough space the failure is sent with an empty
            // path.
            val available = SongCacheManager.ensureDiskSpace(AppContextHolder.getAppContext())
            if (available) {
                synchronized(mMccExManagerImpl) {
                    mMccExManagerImpl.requestQueue.add(
                        RequestInfo(
                            internalSongCode,
                            requestId,
                            false,
                            4
                        )
                    )
                    if (mMccExManagerImpl.mIsRequesting) {
                        LogManager.instance().debug(TAG, "getPitchInternal mIsRequesting")
                    } else {
                        mMccExManagerImpl.requestQueue.removeFirst().apply {
                            mMccExManagerImpl.handleGetPitchRequest(this.internalSongCode, this.requestId)
                        }
                    }
                }
            } else {
                SongCacheManager.ioScope.launch {
                    mMccExManagerImpl.eventHandler?.onPitchResult(
                        requestId, songCode, "", 0, 0, MccExStateReason.STATE_REASON_DISK_SPACE_NOT_ENOUGH
                    )
                }
            }
        }
        return requestId ?: ""
    }

    @Synchronized
    override fun initialize(configuration: MusicContentCenterExConfiguration): Int {
        MccLogger.initLogging(
            configuration.context, configuration.enableLog,
            configuration.enableSaveLogToFile, configuration.logFilePath
        )
        LogManager.instance().debug(TAG, "MccExService SDK version: " + IMusicContentCenterEx.getSdkVersion())
        LogManager.instance().debug(TAG, "initialize configuration vendorConfigure: " + configuration.vendorConfigure +
                " eventHandler: " + configuration.eventHandler +
                " scoreEventHandler: " + configuration.scoreEventHandler +
                " audioFrameObserver: " + configuration.audioFrameObserver +
                " enableLog: " + configuration.enableLog +
                " enableSaveLogToFile: " + configuration.enableSaveLogToFile +
                " logFilePath: " + configuration.logFilePath
        )
        // A missing context ends here with INVALID_ARGUMENT; only logging has been set up at this
        // point.
        if (configuration.context == null) {
            LogManager.instance().error(TAG, "initialize: context is null")
            return ServiceCode.INVALID_ARGUMENT.code
        }
        // check disk space
        AppContextHolder.init(configuration.context)
        configuration.context?.let {
            if (!SongCacheManager.ensureDiskSpace(it)) {
                LogManager.instance().error(
                    TAG,
                    "Disk space is not enough and available cache space: ${Utils.getAvailableCacheSpaceInMB(it)}MB"
                )
                return ServiceCode.DISK_SPACE_NOT_ENOUGH.code
            }
        }

        // Zero or a negative size falls back to 50 cached songs.
        if (configuration.maxCacheSize > 0) {
            SongCacheManager.maxCachedSongCount = configuration.maxCacheSize
        } else {
            SongCacheManager.maxCachedSongCount = 50
        }
        LogManager.instance().debug(TAG, "updateMaxCacheSize maxCacheSize: " + SongCacheManager.maxCachedSongCount)

        // setup audio frame observer
        val audioFrameObserver = configuration.audioFrameObserver
        if (audioFrameObserver != null) {
            // Duplicates are skipped, so the same observer passed twice is only held once.
            if (!AudioFrameObserverProxy.observers.contains(audioFrameObserver)) {
                AudioFrameObserverProxy.observers.add(audioFrameObserver)
            }
        }
        LogManager.instance().debug(TAG, "initRtc")
        // The last argument is samples per callback: sampleRate * 4 / 100 is 40 ms of audio. For
        // example, 48000 Hz gives 1920, and 44100 Hz gives 1764 after integer division.
        rtcEngine?.setRecordingAudioFrameParameters(
            SongCacheManager.sampleRate,
            SongCacheManager.channelCount,
            0, SongCacheManager.sampleRate * 4 / 100
        )
        // Compared by identity, so calling initialize again does not add a second sink for this
        // service.
        if (AudioFrameObserverProxy.frameSinks.none { it.payload === this }) {
            AudioFrameObserverProxy.frameSinks.add(ValueHolder(this))
        }
        // The engine is given the proxy from AudioFrameObserverProxy rather than the observers
        // held in the lists above.
        rtcEngine?.registerAudioFrameObserver(AudioFrameObserverProxy.createProxy())

        // A missing vendorConfigure falls back to YSD.
        vendor = configuration.vendorConfigure?.serviceVendor ?: ServiceVendor.YSD

        // Only YSD is handled; any other vendor returns INVALID_ARGUMENT after the audio hookup
        // above is already done.
        if (vendor == ServiceVendor.YSD) {
            mMccExManagerImpl = MccExService()
            mMccExManagerImpl?.eventHandler = configuration.eventHandler
            mMccExManagerImpl?.scoreEventHandler = configuration.scoreEventHandler
            // Without a vendorConfigure the manager still exists, with its handlers set, but the
            // method returns NOT_INITIALIZE.
            configuration.vendorConfigure?.let { vendorConfigure ->
                mMccExManagerImpl?.let { manager ->
                    manager.vendorConfigure = vendorConfigure
                    SongCacheManager.songCacheRoot = "https://commercial.kugou.com"
                    // This cast throws if a YSD configuration is not a YsdVendorConfigure.
                    val configure = vendorConfigure as YsdVendorConfigure
                    YsdSdkNative.init(
                        vendorConfigure.deviceId,
                        vendorConfigure.appId,
                        vendorConfigure.userId,
                        vendorConfigure.token,
                        configure.chargeMode
                    )
                    // The manager receives the native SDK's callbacks.
                    YsdSdkNative.setCallback(manager)
                    // A value of 0 keeps the current token lifetime.
                    if (configure.urlTokenExpireTime != 0L) {
                        SongCacheManager.tokenExpirySeconds = configure.urlTokenExpireTime
                    }
                    // Song codes load in the background, and initialize returns without waiting
                    // for them.
                    SongCacheManager.ioScope.launch {
                        loadSongCodesCoroutine(manager)
                    }
                    return ServiceCode.SUCCESS.code
                }
            }
            return ServiceCode.NOT_INITIALIZE.code
        } else {
            return ServiceCode.INVALID_ARGUMENT.code
        }
    }

    @Synchronized
    override fun isPreloaded(songCode: Long): Int {
        LogManager.instance().debug(TAG, "isPreloaded songCode: $songCode")
        mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "isPreloaded: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        return MccExServiceBase.checkPreloadStatus(songCode)
    }

    @Synchronized
    override fun pauseScore(): Int {
        LogManager.instance().debug(TAG, "pauseScore")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "pauseScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // PAUSED together with initialized false stops onMixedFrame from forwarding audio;
        // resumeScore sets both back.
        state = ScoreState.PAUSED
        mMccExManagerImpl.initialized = false
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun preload(songCode: Long): String {
        LogManager.instance().debug(TAG, "preload songCode: $songCode")
        val mMccExManagerImpl: MccExService? = mMccExManagerImpl
        mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "preload: mMccExManagerImpl is null")
            return ""
        }
        val preloadSong = synchronized(mMccExManagerImpl) {
            mMccExManagerImpl.requestQueue.find { it.type == 1 && it.internalSongCode.songCode == songCode }
        }
        var strUuid = preloadSong?.requestId ?: ""
        if (strUuid.isNotEmpty()) {
            LogManager.instance().debug(TAG, "songCode $songCode is preloading")
        } else {
            val internalSongCode = InternalSongStore.findSong(songCode)
            if (internalSongCode.songCode == 0L) {
                LogManager.instance().error(TAG, "songCode $songCode not found")
                return ""
            }
            strUuid = Utils.getUuid()
            // An already preloaded song gets its completion callback on ioScope with no download.
            val status = MccExServiceBase.checkPreloadStatus(songCode)
            if (status == ServiceCode.SUCCESS.code) {
                SongCacheManager.ioScope.launch {
                    PreloadCompletedLambda(
                        mMccExManagerImpl,
                        strUuid,
                        songCode,
                        internalSongCode
                    ).invokeSuspend()
                }
            } else {
                // preloadInternal gets false when the cached media file is valid, and true when it
                // is not but there is enough disk space.
                if (MccExServiceBase.isCacheFileValid(
                        internalSongCode,
                        SongCacheManager.getMkvPath(internalSongCode.songCode)
                    )
                ) {
                    mMccExManagerImpl.preloadInternal(internalSongCode, strUuid, false)
                } else {
                    val available =
                        SongCacheManager.ensureDiskSpace(AppContextHolder.getAppContext())
                    if (available) {
                        mMccExManagerImpl.preloadInternal(internalSongCode, strUuid, true)
                    } else {
                        // The disk-full notice is sent asynchronously, and the new id is still
                        // returned.
                        SongCacheManager.ioScope.launch {
                            PreloadDiskFullNotifier(mMccExManagerImpl, strUuid, songCode).notifyDiskFull()
                        }
                    }
                }
            }
        }
        return strUuid
    }

    @Synchronized
    override fun registerAudioFrameObserver(audioFrameObserver: IAudioFrameObserver): Int {
        LogManager.instance().debug(TAG, "registerAudioFrameObserver")
        if (!AudioFrameObserverProxy.observers.contains(audioFrameObserver)) {
            AudioFrameObserverProxy.observers.add(audioFrameObserver)
        }
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun registerEventHandler(eventHandler: IMusicContentCenterExEventHandler): Int {
        LogManager.instance().debug(TAG, "registerEventHandler eventHandler: $eventHandler")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "registerEventHandler: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        mMccExManagerImpl.eventHandler = eventHandler
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun registerScoreEventHandler(scoreEventHandler: IMusicContentCenterExScoreEventHandler): Int {
        LogManager.instance().debug(TAG, "registerScoreEventHandler scoreEventHandler: $scoreEventHandler")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "registerScoreEventHandler: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        mMccExManagerImpl.scoreEventHandler = scoreEventHandler
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun renewToken(newToken: String): Int {
        LogManager.instance().debug(TAG, "renewToken")
        // Updates the stored configuration, if there is one, and the native SDK; without a manager
        // it returns NOT_INITIALIZE.
        return mMccExManagerImpl?.let {
            it.vendorConfigure?.token = newToken
            YsdSdkNative.renewToken(newToken)
            ServiceCode.SUCCESS.code
        } ?: ServiceCode.NOT_INITIALIZE.code
    }

    @Synchronized
    override fun resumeScore(): Int {
        LogManager.instance().debug(TAG, "resumeScore")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "resumeScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // Within this class only resumeScore sets initialized to true; startScore, pauseScore and
        // stopScore clear it.
        state = ScoreState.SCORING
        mMccExManagerImpl.initialized = true
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun setScoreLevel(level: ScoreHardLevel): Int {
        LogManager.instance().debug(TAG, "setScoreLevel level: $level")
        mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "setScoreLevel: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // The manager check is the only gate; the level goes straight to the native SDK.
        YsdSdkNative.setScoreHardLevel(level)
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun startScore(songCode: Long): Int {
        LogManager.instance().debug(TAG, "startScore songCode: $songCode")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "startScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // The song and the SCORING state are set before the preload check, so they stay set even
        // when this call fails below.
        currentSongCode = songCode
        state = ScoreState.SCORING
        mMccExManagerImpl.initialized = false
        val status = MccExServiceBase.checkPreloadStatus(songCode)
        // If the song is not preloaded, the failure is reported asynchronously through
        // scoreStartFailLambda and ERROR_GENERAL is returned.
        if (status != ServiceCode.SUCCESS.code) {
            SongCacheManager.ioScope.launch {
                mMccExManagerImpl.scoreStartFailLambda(mMccExManagerImpl, songCode)
            }
            return ServiceCode.ERROR_GENERAL.code
        } else {
            val internalSongCode = InternalSongStore.findSong(songCode)
            if (internalSongCode.songCode == 0L) {
                LogManager.instance().error(TAG, "songCode $songCode not found")
                return ServiceCode.INVALID_ARGUMENT.code
            } else {
                // A type 16 request with an empty id is queued. If another request is running,
                // SUCCESS is returned and the request waits; otherwise the head of the queue is
                // removed and handleSongInfoRequest's result is returned.
                synchronized(mMccExManagerImpl) {
                    mMccExManagerImpl.requestQueue.add(
                        RequestInfo(
                            internalSongCode,
                            "",
                            false,
                            16
                        )
                    )
                    if (mMccExManagerImpl.mIsRequesting) {
                        LogManager.instance().debug(TAG, "startScore mIsRequesting")
                        return ServiceCode.SUCCESS.code
                    } else {
                        val request = mMccExManagerImpl.requestQueue.removeFirst()
                        return mMccExManagerImpl.handleSongInfoRequest(request.internalSongCode)
                    }
                }
            }
        }
    }

    @Synchronized
    override fun stopScore(): Int {
        LogManager.instance().debug(TAG, "stopScore")
        val mMccExManagerImpl = mMccExManagerImpl ?: run {
            LogManager.instance().error(TAG, "stopScore: mMccExManagerImpl is null")
            return ServiceCode.NOT_INITIALIZE.code
        }
        // Clears the scoring fields, then switches scoring off in the native SDK and resets it.
        currentSongCode = 0
        state = ScoreState.IDLE
        mMccExManagerImpl.initialized = false
        YsdSdkNative.enableScore(false)
        YsdSdkNative.reset()
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterAudioFrameObserver(): Int {
        LogManager.instance().debug(TAG, "unregisterAudioFrameObserver")
        // Removes every registered observer, not only one; the frame sinks and the engine
        // registration stay in place.
        AudioFrameObserverProxy.observers.clear()
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterEventHandler(): Int {
        LogManager.instance().debug(TAG, "unregisterEventHandler")
        // Without a manager this does nothing and still returns SUCCESS.
        mMccExManagerImpl?.eventHandler = null
        return ServiceCode.SUCCESS.code
    }

    @Synchronized
    override fun unregisterScoreEventHandler(): Int {
        LogManager.instance().debug(TAG, "unregisterScoreEventHandler")
        // Like unregisterEventHandler, this returns SUCCESS even when there is no manager.
        mMccExManagerImpl?.scoreEventHandler = null
        return ServiceCode.SUCCESS.code
    }

    // Told of each player state change by MediaPlayerObserverProxy (registered in createMusicPlayer).
    private val playerObserver = PlayerStateHandler(this)

    /**
     * Of this observer's callbacks only onMixedFrame does any work; the others just return true.
     */
    private val audioObserver = object : IAudioFrameObserver {
        override fun onRecordFrame(audioFrame: AudioFrame?): Boolean {
            return true
        }

        override fun onPlaybackFrame(audioFrame: AudioFrame?): Boolean {
            return true
        }

        // Feeds the mixed microphone PCM to the scoring engine while scoring is active
        override fun onMixedFrame(audioFrame: AudioFrame): Boolean {
            // Audio goes on only when all three hold: the state is SCORING, a manager exists and
            // its initialized flag is true.
            if (state == ScoreState.SCORING) {
                val session = mMccExManagerImpl
                if (session != null && session.initialized) {
                    val pcmByte = audioFrame.samples
                    if (pcmByte != null) {
                        // The mixed PCM goes to the same scoring entry as the recorded frames.
                        session.processAudioData(
                            currentSongCode, pcmByte, audioFrame.samplesPerSec,
                            audioFrame.channels, scoreFrameCount
                        )
                    }
                }
            }
            return true
        }

        override fun onPlaybackFrameBeforeMixing(audioFrame: AudioFrame?): Boolean {
            return true
        }

        // Asks for the mixed position, which matches onMixedFrame being the one callback that
        // acts.
        override fun getObservedAudioFramePosition(): Int {
            return IAudioFrameObserver.POSITION_MIXED
        }
    }

    companion object {
        /**
         * The log tag used by every message in this class.
         */
        private const val TAG = "MccExService"
    }
}
