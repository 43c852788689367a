/*
 * Handles the HTTP response of one lyric request attempt, then either ends the request through
 * MccExService.handleSongLyricFinish or schedules another attempt. Transport failures, non-2xx
 * statuses and unparsable JSON retry through RetryAfterDelay on SongCacheManager.ioScope while
 * attempt is below 3, and otherwise finish with STATE_REASON_HTTP_INTERNAL and an empty path. A
 * parsed body with error_code 0 stores the lyric offset, saves the song, writes the base64 lyric
 * text to the encrypted-lyric path and reports the krc file path. Any other error_code finishes at
 * once without a retry.
 */
package io.agora.mccex

import com.google.gson.Gson
import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.model.SongKrcLyricResponse
import io.agora.mccex.utils.Utils
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * attempt is passed to RetryAfterDelay, which waits one second and calls makeLyricRequestAttempt
 * with attempt + 1, so retries stop once a callback sees attempt 3 or more.
 */
class LyricFetchCallback(
    val attempt: Int,
    val type: Int,
    val songCode: InternalSongCode,
    val owner: MccExService,
    val requestId: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        LogManager.instance().error("MccExService", "getSongKrcLyric onFailure attempt $attempt: ${e.message}")
        // For example, attempt 2 fails: a coroutine waits 1 s and makes attempt 3, and if that
        // also fails the request finishes here with an empty lyric path.
        if (attempt < 3) {
            LogManager.instance().debug("MccExService", "Retrying getSongKrcLyric, attempt ${attempt+1}/3")
            SongCacheManager.ioScope.launch {
                owner.RetryAfterDelay(songCode, requestId, type, attempt)
            }
        } else {
            LogManager.instance().error("MccExService", "getSongKrcLyric failed after 3 attempts.")
            owner.handleSongLyricFinish(
                success = false,
                type = type,
                requestId = requestId,
                songInfo = songCode,
                lyricPath = "",
                reason = MccExStateReason.STATE_REASON_HTTP_INTERNAL
            )
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val responseBody = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            // A failed read is handled like a failed call, so the request still ends or retries.
            onFailure(call, e)
            return
        }
        LogManager.instance().debug("MccExService", "getSongKrcLyric onResponse attempt $attempt: code=${response.code}, body='${responseBody.take(500)}...'")

        // A non-2xx status retries without looking at the body text.
        if (!response.isSuccessful) {
            LogManager.instance().error("MccExService", "getSongKrcLyric non-successful response attempt $attempt: code=${response.code}")
            if (attempt < 3) {
                 LogManager.instance().debug("MccExService", "Retrying getSongKrcLyric due to non-successful response, attempt ${attempt+1}/3")
                 SongCacheManager.ioScope.launch {
                    owner.RetryAfterDelay(songCode, requestId, type, attempt)
                }
            } else {
                LogManager.instance().error("MccExService", "getSongKrcLyric failed after 3 attempts (non-successful response).")
                owner.handleSongLyricFinish(
                    success = false,
                    type = type,
                    requestId = requestId,
                    songInfo = songCode,
                    lyricPath = "",
                    reason = MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
            }
            return
        }

        try {
            val root = JSONObject(responseBody)
            // getInt throws JSONException when error_code is missing or not a number, which sends
            // the response to the retry branch below.
            val successful = root.getInt("error_code")
            if (successful == 0) {
                val dataObj = root.getJSONObject("data")
                val gson = Gson()
                val krcResp = gson.fromJson(dataObj.toString(), SongKrcLyricResponse::class.java)
                // The offset is set on songCode before saveSong so the stored entry carries it.
                songCode.lyricOffset = krcResp.offset

                InternalSongStore.saveSong(songCode)

                val lyricFile = SongCacheManager.getKrcEncryptionPath(songCode.songCode)
                // If lyricBase64 is null no file is written, yet success is still reported with
                // the krc path.
                krcResp.lyricBase64?.let{
                    Utils.saveTextToFile(it, lyricFile, false)
                }
                val lyricPath = SongCacheManager.getKrcFilePath(songCode.songCode)
                owner.handleSongLyricFinish(
                    success = true,
                    type = type,
                    requestId = requestId,
                    songInfo = songCode,
                    lyricPath = lyricPath,
                    reason = MccExStateReason.STATE_REASON_OK
                )
            } else {
                // Server-side error codes are never retried, whatever the attempt number.
                LogManager.instance().error("MccExService", "getSongKrcLyric failed with error_code $successful on attempt $attempt")
                // error code 200001 reports an invalid signature
                val reason = if (successful == 200001) {
                    MccExStateReason.STATE_REASON_INVALID_SIGNATURE
                } else {
                    MccExStateReason.STATE_REASON_ERROR
                }
                owner.handleSongLyricFinish(
                    success = false,
                    type = type,
                    requestId = requestId,
                    songInfo = songCode,
                    lyricPath = "",
                    reason = reason
                )
            }
        } catch (e: JSONException) {
            // A null body is read as empty text, which fails parsing here and is retried like a
            // network error.
            LogManager.instance().error("MccExService", "getSongKrcLyric JSONException attempt $attempt: ${e.message}, responseBody='${responseBody.take(500)}...'")
            if (attempt < 3) {
                LogManager.instance().debug("MccExService", "Retrying getSongKrcLyric due to JSONException, attempt ${attempt+1}/3")
                SongCacheManager.ioScope.launch {
                    owner.RetryAfterDelay(songCode, requestId, type, attempt)
                }
            } else {
                LogManager.instance().error("MccExService", "getSongKrcLyric failed after 3 attempts (JSONException).")
                owner.handleSongLyricFinish(
                    success = false,
                    type = type,
                    requestId = requestId,
                    songInfo = songCode,
                    lyricPath = "",
                    reason = MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
            }
        }
    }
}
