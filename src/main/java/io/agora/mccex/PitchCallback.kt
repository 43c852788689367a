/*
 * Handles the OkHttp response of one pitch-data request and either finishes the request or
 * schedules another try. Transport failures, unreadable bodies, non-successful HTTP codes and
 * malformed JSON all retry while attempt is below 3. A retry waits one second on
 * SongCacheManager.ioScope, then calls service.makePitchRequestAttempt with attempt + 1; at
 * attempt 3 these cases end through handleSongPitchFinish with STATE_REASON_HTTP_INTERNAL. A
 * parsed reply with error_code 0 has its pitch text written to the song's pitch path, and that
 * path is reported as success. Any other error_code ends the request at once without retrying.
 */
package io.agora.mccex

import com.google.gson.Gson
import io.agora.logging.LogManager
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.model.SongPitchResponse
import io.agora.mccex.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * One instance serves one attempt, and the limit of 3 is checked against the attempt value passed
 * in here.
 */
class PitchCallback(
    val attempt: Int,
    val type: Int,
    val songCode: InternalSongCode,
    val service: MccExService,
    val requestId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogManager.instance().error("MccExService", "getSongPitch onFailure attempt $attempt: ${e.message}")
        // For example, a failure on attempt 2 schedules attempt 3, and a failure on attempt 3
        // reports the request as failed.
        if (attempt < 3) {
            LogManager.instance().debug("MccExService", "Retrying getSongPitch, attempt ${attempt + 1}/3")
            // The delay runs in a coroutine, so the OkHttp callback thread returns at once instead
            // of sleeping.
            SongCacheManager.ioScope.launch {
                delay(1000)
                service.makePitchRequestAttempt(songCode, requestId, type, attempt + 1)
            }
        } else {
            LogManager.instance().error("MccExService", "getSongPitch failed after 3 attempts.")
            service.handleSongPitchFinish(
                false,
                type,
                requestId,
                songCode,
                "",
                MccExStateReason.STATE_REASON_HTTP_INTERNAL
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = try {
            // A missing body becomes an empty string, which then fails JSON parsing and takes the
            // JSONException retry path.
            response.body?.string() ?: ""
        } catch (e: IOException) {
            // A failed read is handled like a failed call, so the request still ends or retries.
            onFailure(call, e)
            return
        }
        LogManager.instance().debug(
            "MccExService",
            "getSongPitch onResponse attempt $attempt: code=${response.code}, body='${
                responseBody.take(500)
            }...'"
        )
        // The HTTP status is checked before the body is parsed, so an unsuccessful response never
        // reaches the JSON code.
        if (!response.isSuccessful) {
            LogManager.instance().error(
                "MccExService",
                "getSongPitch non-successful response attempt $attempt: code=${response.code}"
            )
            if (attempt < 3) {
                LogManager.instance().debug(
                    "MccExService",
                    "Retrying getSongPitch due to non-successful response, attempt ${attempt + 1}/3"
                )
                SongCacheManager.ioScope.launch {
                    delay(1000)
                    service.makePitchRequestAttempt(songCode, requestId, type, attempt + 1)
                }
            } else {
                LogManager.instance().error("MccExService", "getSongPitch failed after 3 attempts (non-successful response).")
                service.handleSongPitchFinish(
                    false,
                    type,
                    requestId,
                    songCode,
                    "",
                    MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
            }
            return
        }
        try {
            val json = JSONObject(responseBody)
            // A missing error_code key throws JSONException and is retried like malformed JSON.
            val error_code = json.getInt("error_code")
            if (error_code == 0) {
                val dataObj = json.getJSONObject("data")
                val dataStr = dataObj.toString()
                val pitch =
                    Gson().fromJson(dataStr, SongPitchResponse::class.java)
                val pitchPath = SongCacheManager.getPitchEncryptionPath(songCode.songCode)
                Utils.saveTextToFile(pitch.pitch, pitchPath, false)
                service.handleSongPitchFinish(true, type, requestId, songCode, pitchPath, MccExStateReason.STATE_REASON_OK)
            } else {
                // A service-side error_code is final: it is reported once and never retried.
                LogManager.instance().error("MccExService", "getSongPitch failed with error_code $error_code on attempt $attempt")
                // Only code 200001 maps to the invalid-signature reason; every other non-zero code
                // is reported as a generic error.
                val reason = if (error_code == 200001) {
                    MccExStateReason.STATE_REASON_INVALID_SIGNATURE
                } else {
                    MccExStateReason.STATE_REASON_ERROR
                }
                service.handleSongPitchFinish(false, type, requestId, songCode, "", reason)
            }
        } catch (e: JSONException) {
            LogManager.instance().error(
                "MccExService",
                "getSongPitch JSONException attempt $attempt: ${e.message}, responseBody='${
                    responseBody.take(500)
                }...'"
            )
            if (attempt < 3) {
                LogManager.instance().debug("MccExService", "Retrying getSongPitch due to JSONException, attempt ${attempt + 1}/3")
                SongCacheManager.ioScope.launch {
                    delay(1000)
                    service.makePitchRequestAttempt(songCode, requestId, type, attempt + 1)
                }
            } else {
                LogManager.instance().error("MccExService", "getSongPitch failed after 3 attempts (JSONException).")
                service.handleSongPitchFinish(
                    false,
                    type,
                    requestId,
                    songCode,
                    "",
                    MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
            }
        }
    }
}
