/*
 * Prepares songs and scores singing for the YSD vendor path. Preload, pitch, lyric and start-score
 * requests each check the local cache first. When a stored URL token is stale they fetch song
 * info, then the lyric and then the pitch, pass the song to native code and answer the event
 * handler. The type value travels through the whole chain and picks which callback fires at each
 * exit. A busy flag and a request queue, guarded by this object's monitor, make new preloads wait
 * while a request is in flight, and the handlers that report a final result poll that queue.
 * processAudioData feeds audio to native code and turns what it returns into pitch and line-score
 * events.
 */
package io.agora.mccex

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.model.PitchData
import io.agora.mccex.internal.model.SongKrcLyricRequest
import io.agora.mccex.internal.model.SongPitchRequest
import io.agora.mccex.internal.model.internal.LyricLineModel
import io.agora.mccex.internal.model.internal.RequestInfo
import io.agora.mccex.internal.vendor.ysd.YsdNativeCallback
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mccex.model.LineScoreData
import io.agora.mccex.model.RawScoreData
import io.agora.mccex.utils.EncryptUtils
import io.agora.mccex.utils.Utils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MccExService : MccExServiceBase(), YsdNativeCallback {
    /**
     * Called for each audio chunk with the playback position in ms. The audio parameters are
     * pushed to native code only when sampleRate or channels differ from the pair last stored in
     * SongCacheManager.cachedSongCount and spareCounter, so a run of chunks in one format makes no
     * extra native call.
     */
    fun processAudioData(songCode: Long, data: ByteArray, sampleRate: Int, channels: Int, lastPlayPosition: Int) {
        if(SongCacheManager.cachedSongCount != sampleRate || SongCacheManager.spareCounter != channels){
            SongCacheManager.cachedSongCount = sampleRate
            SongCacheManager.spareCounter = channels
            val ret = YsdSdkNative.setAudioParams(sampleRate, channels)
            LogManager.instance()
                .debug("MccExService", "processAudioData set sampleRate : $sampleRate channels : $channels ret : $ret")
        }
        // Native analysis of the chunk runs first; the pitch display and the previous-line score
        // are queried afterwards for the same position.
        YsdSdkNative.processAudioData(data, data.size, lastPlayPosition)
        LyricScoreRecorder.lyricCount = lastPlayPosition
        // The native display value is adjusted below only when a reference note covers the
        // position; otherwise it is sent exactly as returned.
        var currentRealPitch = YsdSdkNative.getImmediatePitchDisplay()
        val eventHandler = scoreEventHandler
        if (eventHandler != null) {
            val data = ServiceState.listeners
            // Reference notes are loaded by initPitchData when a start-score result is handled, so
            // before that the list is empty and no adjustment happens.
            if (data.isNotEmpty() && ServiceState.vendor == ServiceVendor.YSD) {
                var pitchData: PitchData? = null
                // Finds the first note whose span from startTime to startTime + duration contains
                // the position, with both ends inclusive. Example: notes at 1000 (400 ms) and 1500
                // (300 ms) with position 1400: the first note ends at exactly 1400, so it is
                // picked.
                for (next in data) {
                    if (next.startTime > lastPlayPosition) {
                        continue
                    }
                    if (next.startTime + next.duration >= lastPlayPosition) {
                        pitchData = next
                        break
                    }
                }
                if (pitchData != null) {
                    val centerPitch = pitchData.pitch
                    // Display levels 1 to 5 are placed around the reference pitch, with 3 on it.
                    // Example: reference pitch 60 turns levels 1 to 5 into 58, 59, 60, 61 and 62;
                    // any other value passes through unchanged.
                    currentRealPitch = when (currentRealPitch) {
                        2 -> centerPitch - 1
                        1 -> centerPitch - 2
                        4 -> centerPitch + 1
                        5 -> centerPitch + 2
                        3 -> centerPitch
                        else -> currentRealPitch
                    }
                }
            }
            // Fires on every chunk while a score handler is set; the last field of RawScoreData is
            // always 0.0f here.
            eventHandler.onPitch(
                songCode,
                RawScoreData(
                    lastPlayPosition,
                    currentRealPitch,
                    0.0f
                )
            )
        }
        // The native index is zero-based while initLyricData numbers lines from 1, hence the +1.
        // LyricScoreRecorder.pitchCount holds the last line number already handled, so a line that
        // was handled before is skipped.
        val preLineScoreInfo = YsdSdkNative.getPreLineScoreInfo(lastPlayPosition)
        if (preLineScoreInfo != null && preLineScoreInfo.index + 1 != LyricScoreRecorder.pitchCount) {
            val lineIndex = preLineScoreInfo.index + 1
            // A line number below LyricScoreRecorder.scoreCount ends the call with no score stored
            // and no event sent.
            if (lineIndex < LyricScoreRecorder.scoreCount) {
                return
            }
            val lineScore: Int = preLineScoreInfo.score
            LogManager.instance()
                .debug("MccExService", "LyricScoreRecorder updateLineScore: lineIndex : " + lineIndex + " score : " + lineScore.toFloat())
            val score = lineScore.toFloat()
            val mLyricLineList = LyricScoreRecorder.listeners
            // The score and the handled-line marker are updated only while lines are loaded and
            // the recorder is running; the line-score event below is sent either way.
            if (mLyricLineList.isNotEmpty() && LyricScoreRecorder.running) {
                // The line is marked as handled before the lookup, so a line number with no
                // matching model is not tried again on later chunks.
                LyricScoreRecorder.pitchCount = lineIndex
                var foundLyricLine =
                    mLyricLineList.find { it.lineIndex == lineIndex }
                if (foundLyricLine != null) {
                    foundLyricLine.score = score
                } else {
                    LogManager.instance().error("MccExService", "LyricScoreRecorder updateLineScore: lyricLineModel is null")
                }
            } else {
                LogManager.instance().error("MccExService", "LyricScoreRecorder updateLineScore: mLyricLineList is empty or mLyricDataInitialized is false")
            }
            // The total is the sum of every loaded line's stored score, with unscored lines
            // counting 0. Example: two lines scored 80 and 90 out of 10 loaded lines give
            // cumulativeScore 170 and lineCount 10.
            val eventHandler: IMusicContentCenterExScoreEventHandler? = scoreEventHandler
            if (eventHandler != null) {
                val lyricLines = LyricScoreRecorder.listeners
                var cumulativeScore = 0.0f
                val lineCount = lyricLines.size
                if (lyricLines.isNotEmpty() && LyricScoreRecorder.running) {
                    for (lyricLine in lyricLines) {
                        cumulativeScore += lyricLine.score
                    }
                } else {
                    LogManager.instance().error("MccExService", "LyricScoreRecorder calculateCumulativeScore: mLyricLineList is empty or mLyricDataInitialized is false")
                }
                // lineCount is the size of the loaded list even when the recorder is not running,
                // in which case cumulativeScore stays 0.
                eventHandler.onLineScore(
                    songCode, LineScoreData(
                        lastPlayPosition,
                        lineIndex,
                        preLineScoreInfo.score,
                        lineCount,
                        cumulativeScore,
                        0.0f
                    )
                )
            }
        }
    }

    /**
     * Busy flag: while it is true, preloadInternal only queues. It is set by getSdkSongInfo, by
     * delayGetPitchRequest and by a successful handleSongPitchFinish, and only
     * handleRequestCacheQueue clears it, once the queue is empty.
     */
    var mIsRequesting = false
    /**
     * Reset to 0 at the start of each preload; none of the methods here read it.
     */
    var preLoadFileCount = 0
    /**
     * Pending requests, oldest first, read and changed under this object's monitor by
     * preloadInternal and handleRequestCacheQueue.
     */
    internal val requestQueue = ArrayDeque<RequestInfo>()

    /**
     * Sends one signed POST for the song's pitch data. The attempt number is logged and handed to
     * PitchCallback, which receives the HTTP result. type is passed along unchanged so later steps
     * know which caller to answer.
     */
    fun makePitchRequestAttempt(
        songInfo: InternalSongCode,
        requestId: String,
        type: Int,
        attempt: Int) {
        // songCacheRoot is used as the base of the request URL, so it must be set before any
        // fetch.
        val root = SongCacheManager.songCacheRoot ?: ""
        // With no root there is nothing to build the URL from, so the request fails at once
        // through handleSongPitchFinish with STATE_REASON_HTTP_INTERNAL, which routes the failure
        // by type.
        if (root.isEmpty()) {
            LogManager.instance()
                .error("MccExService", "makePitchRequestAttempt httpHost is empty on attempt $attempt")
            handleSongPitchFinish(
                false,
                type,
                requestId,
                songInfo,
                "",
                MccExStateReason.STATE_REASON_HTTP_INTERNAL
            )
            return
        } else {

            LogManager.instance().debug(
                "MccExService",
                "makePitchRequestAttempt: attempt " + attempt + " for requestId " + requestId + ", songCode " + songInfo.songCode
            )
            val pitchUrl = SongCacheManager.songCacheRoot + "/v2/commercial/sdk/accompany/songpitch"
            // With no vendor configuration the params are null, and Gson serializes null as the
            // JSON text null, which is then both signed and sent as the body.
            val requestParams = if (vendorConfigure != null) {

                    SongPitchRequest(
                        pid = vendorConfigure?.appId ?: "",
                        sp = "KG",
                        deviceId = vendorConfigure?.deviceId ?: "",
                        clientIp = Utils.getIpAddress(),
                        timestamp = Utils.getCurrentTimestampSeconds(),
                        nonce = Utils.getUuid(),
                        userId = vendorConfigure?.userId ?: "",
                        token = vendorConfigure?.token ?: "",
                        songId = songInfo.songId,
                    )
            } else {
                null
            }
            // The signature is the MD5 of the JSON body with the app key appended. The params
            // object is built once, so its timestamp and nonce match in the signed text and in the
            // body sent below; the two serializations must stay in step.
            val pitchHeaders = mutableMapOf<String, String>(
                "Content-Type" to "application/json",
                "signature" to EncryptUtils.MD5(Gson().toJson(requestParams) + (vendorConfigure?.appKey?: "")),
            )
            val onPitchCallback = PitchCallback(attempt, type, songInfo, this, requestId)
            HttpRequests.sendRequest(
                pitchUrl,
                pitchHeaders,
                Gson().toJson(requestParams),
                HttpMethod.POST,
                onPitchCallback
            )
        }
    }

    /**
     * Answers a pitch request with type 4. A valid cached pitch file answers at once with the
     * song's stored offsets. Otherwise the stored song info is reused while its URL token is
     * fresh, or fetched again.
     */
    fun handleGetPitchRequest(songInfo: InternalSongCode, requestId: String) {
        LogManager.instance().debug(
            "MccExService",
            "handleGetPitchRequest internalSongCode : " + songInfo + ", requestId : " + requestId
        )
        val songPitchPath: String = SongCacheManager.getPitchPath(songInfo.songCode)
        if (isCacheFileValid(songInfo, songPitchPath)) {
            val pitchPath: String = songPitchPath
            handleGetPitchCallback(
                requestId,
                songInfo.songCode,
                pitchPath,
                songInfo.offsetBegin,
                songInfo.offsetEnd,
                MccExStateReason.STATE_REASON_OK
            )
        } else {
            // The token counts as fresh while less than tokenExpirySeconds have passed since
            // songInfo.time, compared in ms. Example: with 600 s, a token stored 599,000 ms ago
            // skips the song-info fetch and one stored 600,000 ms ago does not.
            if (songInfo.urlToken.isNotEmpty() && System.currentTimeMillis() - songInfo.time < SongCacheManager.tokenExpirySeconds * 1000) {
                delayGetPitchRequest(4, songInfo, requestId)
            } else {
                getSdkSongInfo(4, songInfo, requestId)
            }
        }
    }

    /**
     * Parses the song-info reply, stores the URL, token, segment offsets and fetch time on the
     * song, then goes on to the lyric and pitch steps through delayGetPitchRequest. A non-OK code,
     * a missing URL or a parse error ends in handleSongInfoFailure.
     */
    override fun onGetSongInfoResponse(
        errorCode: Int,
        response: String,
        requestId: String,
        songCode: Long,
        type: Int
    ) {
        LogManager.instance().debug(
            "MccExService",
            ("onGetSongInfoResponse errorCode : $errorCode response : $response requestId : $requestId songCode : $songCode type : $type")
        )
        // The song is looked up before the error check because its media type decides which JSON
        // keys are read.
        val internalSongCode = InternalSongStore.findSong(songCode)
        if (InternalErrorCode.ERR_CODE_OK.code == errorCode) {
            try {
                val jsonObj = JSONObject(response)
                var songUrl = ""
                var urlToken = ""
                var segmentBegin = 0
                var segmentEnd = 0
                
                // Each media type reads its URL from a different key: accompany_url, url or
                // song_url. Only accompaniments take an end offset from duration, only fragments
                // read segment_begin and segment_end, and other types keep both offsets at 0.
                if (internalSongCode.mediaType == SongType.ACCOMPANY.type) {
                    if (jsonObj.has("accompany_url")) {
                        songUrl = jsonObj.getString("accompany_url")
                    }
                    if (jsonObj.has("url_token")) {
                        urlToken = jsonObj.getString("url_token")
                    }
                    if (jsonObj.has("duration")) {
                        segmentEnd = jsonObj.getInt("duration")
                    }
                } else if (internalSongCode.mediaType == SongType.ACCOMPANY_FRAGMENT.type) {
                    if (jsonObj.has("url")) {
                        songUrl = jsonObj.getString("url")
                    }
                    if (jsonObj.has("url_token")) {
                        urlToken = jsonObj.getString("url_token")
                    }
                    if (jsonObj.has("segment_begin")) {
                        segmentBegin = jsonObj.getInt("segment_begin")
                        // Fragment starts of 5000 or more are moved 5000 earlier and smaller
                        // values are kept. Example: segment_begin 12000 is stored as 7000, while
                        // 3000 stays 3000.
                        if (internalSongCode.mediaType == SongType.ACCOMPANY_FRAGMENT.type && segmentBegin >= 5000) {
                            segmentBegin -= 5000
                        }
                    }
                    if (jsonObj.has("segment_end")) {
                        segmentEnd = jsonObj.getInt("segment_end")
                    }
                } else {
                    if (jsonObj.has("song_url")) {
                        songUrl = jsonObj.getString("song_url")
                    }
                    if (jsonObj.has("url_token")) {
                        urlToken = jsonObj.getString("url_token")
                    }
                }
                
                // Only a reply with a non-empty URL is saved; the stored time is what later
                // freshness checks compare against.
                if (songUrl.isNotEmpty()) {
                    internalSongCode.urlToken = urlToken
                    internalSongCode.offsetBegin = segmentBegin
                    internalSongCode.offsetEnd = segmentEnd
                    internalSongCode.time = System.currentTimeMillis()
                    internalSongCode.songUrl = songUrl
                    InternalSongStore.saveSong(internalSongCode)
                    // type is kept from the original request, so the chain resumes for the same
                    // caller.
                    delayGetPitchRequest(type, internalSongCode, requestId)
                    return
                } else {
                    LogManager.instance().error("MccExService", "onGetSongInfoResponse: songUrl is empty in response: $response")
                    handleSongInfoFailure(requestId, songCode, type, MccExStateReason.STATE_REASON_HTTP_INTERNAL)
                }
                return
            } catch (e: JSONException) {
                LogManager.instance().error("MccExService", "onGetSongInfoResponse: Failed to parse JSON response: ${e.message}, response: '$response'")
                handleSongInfoFailure(requestId, songCode, type, MccExStateReason.STATE_REASON_HTTP_INTERNAL)
                return
            } catch (e: Exception) {
                LogManager.instance().error("MccExService", "onGetSongInfoResponse: Unexpected error processing response: ${e.message}")
                handleSongInfoFailure(requestId, songCode, type, MccExStateReason.STATE_REASON_HTTP_INTERNAL)
                return
            }
        }
        // For non-OK codes the error code is mapped directly to a state reason.
        val mccExStateReason = MccExStateReason.valueOf(errorCode)
        handleSongInfoFailure(requestId, songCode, type, mccExStateReason)
    }

    /**
     * Native code reports whether the song data is ready. On failure only the first matching flag,
     * checked in the order hasFlag1, hasFlag4, hasFlag8, hasFlag16, gets a failure result. On
     * success the native lyric and pitch are written to the cache and one result is sent, using
     * the same flag order.
     */
    @Throws(JSONException::class)
    override fun onInitSongDataResponse(errorCode: Int, requestId: String, songCode: Long, type: Int) {
        LogManager.instance().debug(
            "MccExService",
            "onInitSongDataResponse errorCode : $errorCode requestId : $requestId songCode : $songCode type : $type"
        )
        if (errorCode != InternalErrorCode.ERR_CODE_OK.code) {
            if (hasFlag1(type)) {
                val internalSongCode2 = InternalSongStore.findSong(songCode)
                val reason = MccExStateReason.valueOf(errorCode)
                handlePreloadFinish(false, requestId, internalSongCode2, reason)
                return
            }
            if (hasFlag4(type)) {
                LogManager.instance()
                    .info("MccExService", "onInitSongDataResponse onPitchResult fail")
                handleGetPitchCallback(
                    requestId,
                    songCode,
                    "",
                    0,
                    0,
                    MccExStateReason.valueOf(errorCode)
                )
                return
            }
            if (hasFlag8(type)) {
                LogManager.instance()
                    .info("MccExService", "onInitSongDataResponse onLyricResult fail")
                handleGetLyricCallback(
                    requestId,
                    songCode,
                    "",
                    0,
                    0,
                    0,
                    MccExStateReason.valueOf(errorCode)
                )
                return
            }
            if (hasFlag16(type)) {
                LogManager.instance()
                    .info("MccExService", "onInitSongDataResponse onStartScoreResult fail")
                handleStartScoreCallback(
                    songCode,
                    MccExState.START_SCORE_STATE_FAIL,
                    MccExStateReason.valueOf(errorCode)
                )
                return
            }
            // A failure that matches no flag sends nothing.
            return
        }
        val internalSongCode3 = InternalSongStore.findSong(songCode)
        val pitchInfo = YsdSdkNative.getPitchInfo()
        val lyricInfo = YsdSdkNative.getLyricInfo()
        LogManager.instance().debug(
            "MccExService",
            "onInitSongDataResponse pitchInfo : $pitchInfo lyricInfo : $lyricInfo"
        )
        // Missing pitch or lyric data, or an empty lyric, counts as a failure and is routed
        // through handleSongPitchFinish.
        if (pitchInfo == null || lyricInfo == null || lyricInfo.length == 0) {
            handleSongPitchFinish(
                false,
                type,
                requestId,
                internalSongCode3,
                "",
                MccExStateReason.STATE_REASON_HTTP_INTERNAL
            )
            return
        }
        val ysdKrcPath: String = SongCacheManager.getKrcFilePath(internalSongCode3.songCode)

        val pitchPath: String = SongCacheManager.getPitchPath(internalSongCode3.songCode)
        // The lyric text is saved when hasFlag1, hasFlag8 or hasFlag16 holds.
        if (hasFlag1(type) || hasFlag8(type) || hasFlag16(type)) {
            Utils.saveTextToFile(lyricInfo, ysdKrcPath, false)
        }
        // The pitch is saved as an object holding a pitchDatas array, the shape that initPitchData
        // reads back when scoring starts.
        if (hasFlag1(type) || hasFlag4(type) || hasFlag16(type)) {
            val json = JSONObject()
            val payload = JSONArray(Gson().toJson(pitchInfo))
            json.put("pitchDatas", payload)
            Utils.saveTextToFile(json.toString(), pitchPath, false)
        }
        // A preload turns native scoring off once it has been reported. A start score turns it on
        // and resets native state only after handleStartScoreCallback has loaded the files written
        // above and told the handler.
        if (hasFlag1(type)) {
            handlePreloadFinish(true, requestId, internalSongCode3, MccExStateReason.STATE_REASON_OK)
            YsdSdkNative.enableScore(false)
        } else if (hasFlag4(type)) {
            LogManager.instance()
                .debug("MccExService", "onInitSongDataResponse onPitchResult pitchPath : " + pitchPath)
            handleGetPitchCallback(
                requestId,
                songCode,
                pitchPath,
                internalSongCode3.offsetBegin,
                internalSongCode3.offsetEnd,
                MccExStateReason.STATE_REASON_OK
            )
        } else if (hasFlag8(type)) {
            LogManager.instance()
                .debug("MccExService", "onInitSongDataResponse onLyricResult lyricPath : $ysdKrcPath")
            handleGetLyricCallback(
                requestId,
                songCode,
                ysdKrcPath,
                internalSongCode3.offsetBegin,
                internalSongCode3.offsetEnd,
                internalSongCode3.lyricOffset,
                MccExStateReason.STATE_REASON_OK
            )
        } else if (hasFlag16(type)) {
            LogManager.instance()
                .debug("MccExService", "onInitSongDataResponse onStartScoreResult")
            handleStartScoreCallback(
                songCode,
                MccExState.START_SCORE_STATE_COMPLETED,
                MccExStateReason.STATE_REASON_OK
            )
            YsdSdkNative.enableScore(true)
            YsdSdkNative.reset()
        }
        LogManager.instance().debug("MccExService", "handleInitSongDataResponseSuccess")
    }

    /**
     * Performs an HTTPS request for native code. headers is a JSON object mapping names to values.
     * If it cannot be parsed, or parses to null, native code gets an empty response at once so the
     * request is still answered.
     */
    override fun requestHttps(
        requestId: String,
        url: String,
        headers: String,
        body: String,
        isPost: Boolean
    ) {
        LogManager.instance().debug(
            "MccExService",
            "requestHttps requestId : $requestId url : $url headers : $headers body : $body isPost : $isPost"
        )
        val headersMap = try {
            Gson().fromJson(headers, MutableMap::class.java)
        } catch (e: JsonSyntaxException) {
            LogManager.instance().error("MccExService", "requestHttps: Failed to parse headers JSON: ${e.message}, headers: '$headers'")
            handleRequestHttpsResponse(requestId, "")
            return
        } catch (e: Exception) {
            LogManager.instance().error("MccExService", "requestHttps: Unexpected error parsing headers: ${e.message}")
            handleRequestHttpsResponse(requestId, "")
            return
        }
        
        if (headersMap == null) {
            LogManager.instance().error("MccExService", "requestHttps: Parsed headers map is null, headers: '$headers'")
            handleRequestHttpsResponse(requestId, "")
            return
        }
        
        // The request goes out from the IO scope, and ResponseCallback receives its result
        // together with the request id.
        SongCacheManager.ioScope.launch {
            HttpRequests.sendRequest(
                url,
                headersMap as MutableMap<String, String>,
                body,
                if (isPost) HttpMethod.POST else HttpMethod.GET,
                ResponseCallback(this@MccExService, requestId)
            )
        }
    }

    /**
     * Marks the service busy and, after 1000 ms on the IO scope, starts the lyric step, which then
     * leads to the pitch step. It is used once a song's URL and token are known.
     */
    fun delayGetPitchRequest(type: Int, songInfo: InternalSongCode, requestId: String) {
        this.mIsRequesting = true
        SongCacheManager.ioScope.launch {
            delay(1000)
            getLyricAndPitch(this@MccExService, requestId, songInfo, type)
        }
    }

    /**
     * Same flow as handleGetPitchRequest but with type 8: it checks the lyric cache file and also
     * answers with the lyric offset.
     */
    fun handleGetLyricRequest(songInfo: InternalSongCode, requestId: String) {
        LogManager.instance().debug(
            "MccExService",
            "handleGetLyricRequest internalSongCode : " + songInfo + ", requestId : " + requestId
        )
        val lyricPath: String = SongCacheManager.getKrcFilePath(songInfo.songCode)
        if (isCacheFileValid(songInfo, lyricPath)) {
            handleGetLyricCallback(
                requestId,
                songInfo.songCode,
                lyricPath,
                songInfo.offsetBegin,
                songInfo.offsetEnd,
                songInfo.lyricOffset,
                MccExStateReason.STATE_REASON_OK
            )
        } else {
            if (songInfo.urlToken.isNotEmpty() && System.currentTimeMillis() - songInfo.time < SongCacheManager.tokenExpirySeconds * 1000) {
                delayGetPitchRequest(8, songInfo, requestId)
            } else {
                getSdkSongInfo(8, songInfo, requestId)
            }
        }
    }

    /**
     * Sends one signed POST for the base64 lyric. It mirrors makePitchRequestAttempt, but it fails
     * through handleSongLyricFinish and adds a quality field.
     */
    fun makeLyricRequestAttempt(
        songInfo: InternalSongCode,
        requestId: String,
        type: Int,
        attempt: Int
    ) {
        val root = SongCacheManager.songCacheRoot ?: ""
        if (root.isEmpty()) {
            LogManager.instance().error("MccExService", "makeLyricRequestAttempt httpHost is empty on attempt $attempt")
            handleSongLyricFinish(false,type,requestId,songInfo,"",MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            return
        } else {

            LogManager.instance().debug(
                "MccExService",
                "makeLyricRequestAttempt: attempt " + attempt + " for requestId " + requestId + ", songCode " + songInfo.songCode
            )
            val pitchUrl = SongCacheManager.songCacheRoot + "/v2/commercial/sdk/accompany/krc/base64"
            // Quality comes from format.quality in the song's jsonOption. It stays standard when
            // the option is empty, lacks that path or is not valid JSON.
            var quality = "standard"
            if (songInfo.jsonOption.isNotEmpty()) {
                try {
                    val jsonOption = JSONObject(songInfo.jsonOption)
                    if (jsonOption.has("format")) {
                        val formatObj = jsonOption.getJSONObject("format")
                        if (formatObj.has("quality")) {
                            quality = formatObj.getString("quality")
                        }
                    }
                } catch (e: JSONException) {
                    LogManager.instance().error("MccExService", "makeLyricRequestAttempt: Failed to parse jsonOption: ${songInfo.jsonOption}, error: ${e.message}")
                    quality = "standard"
                }
            }
            val requestParams = if (vendorConfigure != null) {
                SongKrcLyricRequest(
                    pid = vendorConfigure?.appId ?: "",
                    sp = "KG",
                    deviceId = vendorConfigure?.deviceId ?: "",
                    clientIp = Utils.getIpAddress(),
                    timestamp = Utils.getCurrentTimestampSeconds(),
                    nonce = Utils.getUuid(),
                    userId = vendorConfigure?.userId ?: "",
                    token = vendorConfigure?.token ?: "",
                    songId = songInfo.songId,
                    quality = quality,
                )
            } else {
                null
            }
            // Signed the same way as the pitch request: MD5 over the exact body text plus the app
            // key.
            val pitchHeaders = mutableMapOf(
                "Content-Type" to "application/json",
                "signature" to EncryptUtils.MD5(Gson().toJson(requestParams) + (vendorConfigure?.appKey?: "")),
            )
            val callback = LyricFetchCallback(attempt,type,songInfo,this,requestId)
            HttpRequests.sendRequest(
                pitchUrl,
                pitchHeaders,
                Gson().toJson(requestParams),
                HttpMethod.POST,
                callback,
            )
        }
    }

    /**
     * Pitch step after the lyric: both the plain and the encrypted pitch files must be valid to
     * skip the network; otherwise attempt 1 of the pitch download starts.
     */
    fun getSongPitch(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogManager.instance().debug(
            "MccExService",
            "getSongPitch requestId : " + requestId + ", internalSongCode : " + internalSongCode
        )
        val ysdPitchPath: String = SongCacheManager.getPitchPath(internalSongCode.songCode)
        val pitchPath: String = SongCacheManager.getPitchEncryptionPath(internalSongCode.songCode)
        if (isCacheFileValid(internalSongCode, ysdPitchPath) && isCacheFileValid(internalSongCode, pitchPath)) {
            handleSongPitchFinish(true, type, requestId, internalSongCode, ysdPitchPath, MccExStateReason.STATE_REASON_OK)
            return
        }
        makePitchRequestAttempt(internalSongCode, requestId, type, 1)
    }

    /**
     * Ends the pitch step. Success passes the song to native code through initSongDataCoroutine on
     * the main scope, and the native result then comes back through onInitSongDataResponse.
     * Failure answers the caller picked by the first matching flag in the order 1, 4, 8, 16.
     */
    fun handleSongPitchFinish(
        success: Boolean,
        type: Int,
        requestId: String,
        songInfo: InternalSongCode,
        pitchPath: String,
        reason: MccExStateReason
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handleSongPitchFinish success : $success, type : $type, requestId : $requestId, internalSongCode : $songInfo, pitchPath : $pitchPath"
        )
        if (success) {
            LogManager.instance()
                .debug("MccExService", "initSongData requestId : $requestId, internalSongCode : $songInfo")
            // The flag stays set so that queued preloads wait until the native result has been
            // handled.
            if (!mIsRequesting) {
                mIsRequesting = true
            }
            // Inside launch, this refers to the coroutine scope, so the third log line prints the
            // scope's hash code rather than the service's.
            SongCacheManager.mainScope.launch {

                LogManager.instance()
                    .debug("MccExService", "${SongCacheManager.mainScope.hashCode()}")
                LogManager.instance()
                    .debug("MccExService", "${SongCacheManager.ioScope.hashCode()}")
                LogManager.instance()
                    .debug("MccExService", "${this.hashCode()}")

                initSongDataCoroutine(this@MccExService, songInfo, requestId, type)
            }
            return
        } else if (hasFlag1(type)) {
            handlePreloadFinish(false, requestId, songInfo, reason)
            return
        } else if (hasFlag4(type)) {
            handleGetPitchCallback(requestId, songInfo.songCode, "", 0, 0, reason)
            return
        } else if (hasFlag8(type)) {
            handleGetLyricCallback(requestId, songInfo.songCode, "", 0, 0, 0, reason)
            return
        } else if (hasFlag16(type)) {
            handleStartScoreCallback(songInfo.songCode, MccExState.START_SCORE_STATE_FAIL, reason)
            return
        }
    }


    @Synchronized
    fun preloadInternal(internalSongCode: InternalSongCode, requestId: String, isDownloadSong: Boolean) {
        LogManager.instance()
            .debug(
                "MccExService",
                "preloadInternal mediaType : " + internalSongCode.mediaType + ", requestId : " + requestId + ", songCode : " + internalSongCode.songCode + ", isDownloadSong : " + isDownloadSong + ", mIsRequesting : " + this.mIsRequesting
            )
        requestQueue.add(
            RequestInfo(
                internalSongCode, requestId, isDownloadSong, 1
            )
        )
        if (mIsRequesting) {
            LogManager.instance()
                .debug("MccExService", "preloadInternal mIsRequesting")
            return
        } else {
            val request = requestQueue.removeFirst()
            handlePreloadRequest(
                request.internalSongCode,
                request.requestId,
                request.downloadSong
            )
        }
    }


    /**
     * Start-score request: runs the chain with type 16 and an empty request id and returns success
     * at once. The outcome arrives later through handleStartScoreCallback.
     */
    fun handleSongInfoRequest(songInfo2: InternalSongCode) : Int {
        if (songInfo2.urlToken.isNotEmpty() && System.currentTimeMillis() - songInfo2.time < SongCacheManager.tokenExpirySeconds * 1000) {
            delayGetPitchRequest(16, songInfo2, "")
        } else {
            getSdkSongInfo(16, songInfo2, "")
        }
        return ServiceCodeUtils.getCodeValue(ServiceCode.SUCCESS)
    }

    /**
     * Reports a lyric result, successful or failed, to the event handler and then starts the next
     * queued request.
     */
    fun handleGetLyricCallback(
        requestId: String,
        songCode: Long,
        lyricPath: String,
        songOffsetBegin: Int,
        songOffsetEnd: Int,
        lyricOffset: Int,
        reason: MccExStateReason?
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handleGetLyricCallback requestId : " + requestId + ", songCode : " + songCode + ", lyricPath : " + lyricPath + ", songOffsetBegin : " + songOffsetBegin + ", songOffsetEnd : " + songOffsetEnd + ", lyricOffset:" + lyricOffset + ", reason : " + reason
        )
        this.eventHandler?.onLyricResult(
            requestId,
            songCode,
            lyricPath,
            songOffsetBegin,
            songOffsetEnd,
            lyricOffset,
            reason
        )
        handleRequestCacheQueue()
    }

    /**
     * Starts a preload with flag 3 when the song is to be downloaded and flag 1 otherwise. Unlike
     * pitch and lyric requests, skipping the song-info fetch here also needs a stored song URL.
     */
    fun handlePreloadRequest(
        internalSongCode: InternalSongCode,
        requestId: String,
        isDownloadSong: Boolean
    ) {
        LogManager.instance()
            .debug(
                "MccExService",
                "handlePreloadRequest internalSongCode : " + internalSongCode + ", requestId : " + requestId + ", downloadSong : " + isDownloadSong
            )
        preLoadFileCount = 0
        val flag = if (isDownloadSong) 3 else 1
        if (internalSongCode.songUrl.isNotEmpty() && internalSongCode.urlToken.isNotEmpty() && System.currentTimeMillis() - internalSongCode.time < SongCacheManager.tokenExpirySeconds * 1000) {
            delayGetPitchRequest(flag, internalSongCode, requestId)
        } else {
            getSdkSongInfo(flag, internalSongCode, requestId)
        }
    }

    /**
     * Turns a preload outcome into a final preload event. Success sends progress 100 with the
     * cached lyric and pitch paths and the song's offsets; failure sends 0 with empty paths and
     * zero offsets.
     */
    fun handlePreloadFinish(
        success: Boolean,
        requestId: String,
        internalSongCode: InternalSongCode,
        reason: MccExStateReason
    ) {
        LogManager.instance()
            .debug(
                "MccExService",
                ("handlePreloadFinish success : " + success + ", requestId : " + requestId + ", internalSongCode : " + internalSongCode) + ", reason : " + reason
            )
        if (success) {
            val songCode = internalSongCode.songCode
            handlePreloadCallback(
                requestId,
                songCode,
                100,
                SongCacheManager.getKrcFilePath(songCode),
                SongCacheManager.getPitchPath(internalSongCode.songCode),
                internalSongCode.offsetBegin,
                internalSongCode.offsetEnd,
                internalSongCode.lyricOffset,
                MccExState.PRELOAD_STATE_COMPLETED,
                MccExStateReason.STATE_REASON_OK
            )
        } else {
            handlePreloadCallback(
                requestId,
                internalSongCode.songCode,
                0,
                "",
                "",
                0,
                0,
                0,
                MccExState.PRELOAD_STATE_FAILED,
                reason
            )
        }
    }

    /**
     * Marks the service busy and, after 200 ms on the main scope, fetches song info through
     * SongInfoFetchTask, which is given this service and the type.
     */
    fun getSdkSongInfo(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogManager.instance()
            .debug(
                "MccExService",
                ("getSdkSongInfo requestId : " + requestId + ", internalSongCode : " + internalSongCode) + ", type : " + type
            )
        this.mIsRequesting = true
        SongCacheManager.mainScope.launch {
            // The song-info task is created and run after a 200 ms delay. An empty cache root fails with
            // STATE_REASON_INTERNAL, not the HTTP reason used by the fetch attempts.
            delay(200)

            val cacheRoot = SongCacheManager.songCacheRoot ?: ""
            val provider = SongInfoFetchTask(internalSongCode, requestId, type, this@MccExService)
            // An empty cache root fails through handleSongInfoFailure with
            // STATE_REASON_HTTP_INTERNAL before any fetch; the task built above is then never run.
            if (cacheRoot.isEmpty()) {
                LogManager.instance()
                    .error("MccExService", "Error: mccHost is empty")
                handleSongInfoFailure(
                    requestId,
                    internalSongCode.songCode,
                    type,
                    MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
                return@launch
            }
            provider.fetch()
        }
    }

    /**
     * Sends a failure to the caller picked by the first matching flag, in the order 1, 4, 8, 16,
     * and then polls the queue, also when no flag matched.
     */
    fun handleSongInfoFailure(
        requestId: String,
        songCode: Long,
        type: Int,
        reason: MccExStateReason
    ) {
        val songInfo = InternalSongStore.findSong(songCode)
        if (hasFlag1(type)) {
            handlePreloadFinish(false, requestId, songInfo, reason)
        } else if (hasFlag4(type)) {
            handleGetPitchCallback(requestId, songCode, "", 0, 0, reason)
        } else if (hasFlag8(type)) {
            handleGetLyricCallback(requestId, songCode, "", 0, 0, 0, reason)
        } else if (hasFlag16(type)) {
            handleStartScoreCallback(songCode, MccExState.START_SCORE_STATE_FAIL, reason)
        }

        handleRequestCacheQueue()

    }

    /**
     * The busy flag stays set when a queued request is taken, so a request arriving meanwhile is
     * queued, and is cleared when the queue is empty. Only types 1, 16, 4 and 8 are ever queued.
     */
    fun handleRequestCacheQueue() {
        LogManager.instance().debug(
            "MccExService",
            ("handleRequestCacheQueue")
        )
        // Only the queue and the flag are locked; the next request starts outside the lock, as its
        // callbacks may call back into MccExServiceImpl.
        val requestInfo = synchronized(this) {
            // Example: with one request queued, the flag stays true and that request starts. When
            // it finishes the queue is empty, so the flag turns false and nothing starts.
            this.mIsRequesting = requestQueue.isNotEmpty()
            requestQueue.removeFirstOrNull()
        }
        if (requestInfo != null) {
            if (requestInfo.type == 1) {
                handlePreloadRequest(
                    requestInfo.internalSongCode,
                    requestInfo.requestId,
                    requestInfo.downloadSong
                )
            } else if (requestInfo.type == 16) {
                // A queued start score runs without its request id, since handleSongInfoRequest
                // takes none.
                handleSongInfoRequest(
                    requestInfo.internalSongCode
                )
            } else if (requestInfo.type == 4) {
                handleGetPitchRequest(
                    requestInfo.internalSongCode, requestInfo.requestId
                )
            } else if (requestInfo.type == 8) {
                handleGetLyricRequest(
                    requestInfo.internalSongCode, requestInfo.requestId
                )
            }
        }
    }

    /**
     * Forwards a preload event to the handler. Only the completed and failed states poll the
     * queue, so the progress-99 event from handleSongLyricFinish does not start the next request.
     */
    fun handlePreloadCallback(
        requestId: String,
        songCode: Long,
        progress: Int,
        lyricPath: String,
        pitchPath: String,
        songOffsetBegin: Int,
        songOffsetEnd: Int,
        lyricOffset: Int,
        state: MccExState,
        reason: MccExStateReason?
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handlePreloadCallback requestId : " + requestId + ", songCode : " + songCode + ", progress : " + progress + ", lyricPath : " + lyricPath + ", pitchPath : " + pitchPath + ", songOffsetBegin : " + songOffsetBegin + ", songOffsetEnd : " + songOffsetEnd + ", lyricOffset : " + lyricOffset + ", state : " + state + ", reason : " + reason
        )
        this.eventHandler?.onPreLoadEvent(
            requestId,
            songCode,
            progress,
            lyricPath,
            pitchPath,
            songOffsetBegin,
            songOffsetEnd,
            lyricOffset,
            state,
            reason
        )
        if (state == MccExState.PRELOAD_STATE_COMPLETED || state == MccExState.PRELOAD_STATE_FAILED) {
            handleRequestCacheQueue()
        }
    }

    /**
     * Reports a pitch result, successful or failed, and then starts the next queued request.
     */
    fun handleGetPitchCallback(
        requestId: String,
        songCode: Long,
        pitchPath: String,
        songOffsetBegin: Int,
        songOffsetEnd: Int,
        reason: MccExStateReason?
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handleGetPitchCallback requestId : " + requestId + ", songCode : " + songCode + ", pitchPath : " + pitchPath + ", songOffsetBegin : " + songOffsetBegin + ", songOffsetEnd : " + songOffsetEnd + ", reason : " + reason
        )
        this.eventHandler?.onPitchResult(
            requestId,
            songCode,
            pitchPath,
            songOffsetBegin,
            songOffsetEnd,
            reason
        )
        handleRequestCacheQueue()
    }

    /**
     * Loads the reference notes and lyric lines from the cache before the handler is told, on
     * failure too. A missing file is logged and leaves the previously loaded data in place.
     */
    fun handleStartScoreCallback(
        songCode: Long,
        state: MccExState,
        reason: MccExStateReason?
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handleStartScoreCallback songCode : " + songCode + ", state : " + state + ", reason : " + reason
        )
        initPitchData(songCode)
        initLyricData(songCode)
        val eventHandler: IMusicContentCenterExEventHandler? = this.eventHandler
        if (eventHandler != null) {
            eventHandler.onStartScoreResult(songCode, state, reason)
        }

        // Only a completed start score sets initialized.
        if (MccExState.START_SCORE_STATE_COMPLETED == state) {
            initialized = true
        }

        handleRequestCacheQueue()
    }

    /**
     * Fills ServiceState.listeners, the reference notes that processAudioData matches against,
     * from the cached pitch file.
     */
    private fun initPitchData(songCode: Long) {
        val serviceVendor: ServiceVendor = ServiceVendor.YSD
        val mRefPitchDataList = ServiceState.listeners

        val pitchFilePath: String = SongCacheManager.getPitchPath(songCode)
        LogManager.instance().debug(
            "MccExService",
            "LyricRefPitchRecorder initPitchData pitchFilePath: " + pitchFilePath + " serviceVendor: " + serviceVendor
        )
        if (pitchFilePath.isEmpty()) {
            LogManager.instance().error(
                "MccExService",
                "LyricScoreRecorder initPitchData: pitchFilePath is empty"
            )
            return
        }
        val pitchFile = File(pitchFilePath)
        if (!pitchFile.exists()) {
            LogManager.instance().error(
                "MccExService",
                "LyricRefPitchRecorder initPitchData: pitchFilePath is not exist"
            )
            return
        }
        // The vendor is set and the list cleared only once the file is found. A parse error after
        // this leaves the list empty, and processAudioData then sends native pitch values
        // unchanged.
        ServiceState.vendor = serviceVendor
        mRefPitchDataList.clear()
        if (ServiceState.vendor == serviceVendor) {
            val jsonContent = Utils.readFileToString(pitchFilePath)
            try {
                // The file holds an object whose pitchDatas array, as written by
                // onInitSongDataResponse, is read back as a list of PitchData.
                val type = TypeToken.getParameterized(List::class.java, PitchData::class.java).type
                val jsonObject = JSONObject(jsonContent)
                val pitchDatas = jsonObject.getJSONArray("pitchDatas")
                mRefPitchDataList.addAll(Gson().fromJson<ArrayList<PitchData>>(pitchDatas.toString(), type))
            } catch (e: Exception) {
                LogManager.instance()
                    .error("MccExService", "LyricRefPitchRecorder initPitchData: error: " + e.message)
            }
            LogManager.instance().debug(
                "MccExService",
                ("LyricRefPitchRecorder initPitchData: mRefPitchDataList size: "
                        + mRefPitchDataList.size)
            )
        }
    }

    /**
     * Fills LyricScoreRecorder.listeners with one model per timed lyric line, numbered from 1, and
     * sets the recorder running. processAudioData stores line scores on these models.
     */
    private fun initLyricData(songCode: Long) {
        val mLyricLineList = LyricScoreRecorder.listeners
        val serviceVendor: ServiceVendor = ServiceVendor.YSD

        val lyricFilePath: String = SongCacheManager.getKrcFilePath(songCode)
        LogManager.instance().debug(
            "MccExService",
            "LyricScoreRecorder initLyricData: lyricFilePath : " + lyricFilePath + " serviceVendor : " + serviceVendor
        )
        if (lyricFilePath.isEmpty()) {
            LogManager.instance().error(
                "MccExService",
                "LyricScoreRecorder initLyricData: lyricFilePath is empty"
            )
            return
        }
        val lyricFile = File(lyricFilePath)
        if (!lyricFile.exists()) {
            LogManager.instance().error(
                "MccExService",
                "LyricScoreRecorder initLyricData: lyricFilePath is not exist"
            )
            return
        }
        LyricScoreRecorder.vendor = serviceVendor
        LyricScoreRecorder.reset()
        if (LyricScoreRecorder.vendor == serviceVendor) {
            // Each lyric line starts with "[start,duration]"
            val timePattern = "\\[(\\d+),(\\d+)]".toRegex()
            
            try {
                BufferedReader(FileReader(lyricFile)).use { bufferedReader ->
                    for (line in bufferedReader.lineSequence()) {
                        // Only the first [start,duration] pair on a line counts, and lines without
                        // one are skipped, so they take no line number.
                        timePattern.find(line)?.let { matchResult ->
                            if (matchResult.groupValues.size >= 3) {
                                try {
                                    // The start is shifted back by the song's lyricOffset and the
                                    // end is the start plus the duration. Example: [12000,3000]
                                    // with lyricOffset 500 gives a line from 11500 to 14500.
                                    val startTime = matchResult.groupValues[1].toLong() - InternalSongStore.findSong(songCode).lyricOffset
                                    val endTime = startTime + matchResult.groupValues[2].toLong()
                                    // Lines are numbered from 1 in file order, matching the native
                                    // index plus one used in processAudioData.
                                    val lineIndex = mLyricLineList.size + 1
                                    mLyricLineList.add(LyricLineModel(lineIndex, startTime, endTime, 0.0f))
                                } catch (e: NumberFormatException) {
                                    LogManager.instance().error(
                                        "MccExService",
                                        "LyricScoreRecorder initLyricData: Failed to parse time from line: '$line', error: ${e.message}"
                                    )
                                }
                            }
                        }
                    }
                }
                // Scoring is enabled only after the whole file has been read.
                LyricScoreRecorder.running = true
                LogManager.instance().debug(
                    "MccExService",
                    "LyricScoreRecorder initLyricData: mLyricLineList size: ${mLyricLineList.size}"
                )
            } catch (e: IOException) {
                LogManager.instance().error(
                    "MccExService",
                    "LyricScoreRecorder initLyricData: IOException while reading lyric file: ${e.message}"
                )
                // A read error stops scoring and drops the lines read so far.
                LyricScoreRecorder.running = false
                mLyricLineList.clear()
            } catch (e: Exception) {
                LogManager.instance().error(
                    "MccExService",
                    "LyricScoreRecorder initLyricData: Unexpected error processing lyric file: ${e.message}"
                )
                LyricScoreRecorder.running = false
                mLyricLineList.clear()
            }
        }
    }

    companion object {


        /**
         * Passes an HTTPS reply to native code on the main scope; requestHttps sends an empty
         * string here when the headers cannot be used.
         */
        @JvmStatic
        fun handleRequestHttpsResponse(requestId: String, responseData: String) {
            LogManager.instance().debug(
                "MccExService",
                "handleRequestHttpsResponse requestId : " + requestId + " responseData : " + responseData
            )

            SongCacheManager.mainScope.launch {
                YsdSdkNative.onHttpsResponse(requestId, responseData)
            }


        }


        /**
         * Reached from the coroutine in delayGetPitchRequest. Being in the companion, it can call
         * the private getSongKrcLyric of the service it is given.
         */
        @JvmStatic
        fun getLyricAndPitch(
            songCacheManager: MccExService,
            requestId: String,
            songInfo: InternalSongCode,
            type: Int
        ) {
            LogManager.instance().debug(
                "MccExService",
                ("getLyricAndPitch requestId : " + requestId + ", songCode : " + songInfo.songCode) + ", type : " + type
            )
            songInfo.let { songCacheManager.getSongKrcLyric(type, it, requestId) }
        }
    }

    /**
     * Lyric step: both the plain and the encrypted lyric files must be valid to skip the network;
     * otherwise attempt 1 of the lyric download starts.
     */
    private fun getSongKrcLyric(type: Int, songInfo: InternalSongCode, requestId: String) {
        LogManager.instance().debug(
            "MccExService",
            "getSongKrcLyric requestId : " + requestId + ", internalSongCode : " + songInfo
        )
        val songKrcPath: String = SongCacheManager.getKrcFilePath(songInfo.songCode)
        val encodeSongKrcPath: String = SongCacheManager.getKrcEncryptionPath(songInfo.songCode)
        if (isCacheFileValid(songInfo, songKrcPath) && isCacheFileValid(songInfo, encodeSongKrcPath)) {
            handleSongLyricFinish(true, type, requestId, songInfo, songKrcPath, MccExStateReason.STATE_REASON_OK)
        } else {
            makeLyricRequestAttempt(songInfo, requestId, type, 1)
        }
    }

    /**
     * Ends the lyric step. On success, a preload first reports progress 99, and every type with
     * flag 1, 4, 8 or 16 moves on to the pitch step; a type with none of these flags stops here.
     * Failures are routed in the order 1, 8, 4, 16, unlike the 1, 4, 8, 16 order used elsewhere.
     */
    fun handleSongLyricFinish(
        success: Boolean,
        type: Int,
        requestId: String,
        songInfo: InternalSongCode,
        lyricPath: String,
        reason: MccExStateReason
    ) {
        LogManager.instance().debug(
            "MccExService",
            "handleSongLyricFinish success : $success, type : $type, requestId : $requestId, internalSongCode : $songInfo, lyricPath : $lyricPath"
        )
        if (success) {
            if (hasFlag1(type)) {
                handlePreloadCallback(
                    requestId,
                    songInfo.songCode,
                    99,
                    "",
                    "",
                    songInfo.offsetBegin,
                    songInfo.offsetEnd,
                    songInfo.lyricOffset,
                    MccExState.PRELOAD_STATE_PRELOADING,
                    reason
                )
                getSongPitch(type, songInfo, requestId)
            } else if (!hasFlag4(type) && !hasFlag16(type) && !hasFlag8(type)) {
            } else {
                getSongPitch(type, songInfo, requestId)
            }
        } else if (hasFlag1(type)) {
            handlePreloadFinish(
                false, requestId, songInfo, reason
            )
        } else if (hasFlag8(type)) {
            handleGetLyricCallback(
                requestId, songInfo.songCode, "", 0, 0, 0, reason
            )
        } else if (hasFlag4(type)) {
            handleGetPitchCallback(
                requestId, songInfo.songCode, "", 0, 0, reason
            )
        } else if (hasFlag16(type)) {
            handleStartScoreCallback(
                songInfo.songCode, MccExState.START_SCORE_STATE_FAIL, reason
            )
        }
    }

}
