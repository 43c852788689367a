/*
 * Posts the song code and playlist id as the work's background music, using one attempt and
 * mapping the outcome to a Result. Success requires a 2xx response with body code 0. Any other
 * body code gives a Failure that carries the server's code and message. An HTTP error status, or
 * any exception other than cancellation, gives a Failure built from a NetAppException.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun sendSetWorkBgm(songCode: String, playlistId: String): Result<RespNoData> {
    val call: Call<BaseResp<RespNoData>> = CommonServiceFactory.getInstance()
        .createService(ChatRoomService::class.java)
        .setWorkBgm(songCode, playlistId)

    // Because attempt is always 0 here, shouldRetry is false, so the first exception is rethrown
    // to the outer catch without waiting.
    val maxAttempts = 1
    val baseDelay = 100L
    var response: Response<BaseResp<RespNoData>>? = null
    var payload: Result<RespNoData>? = null

    try {
        for (attempt in 0 until maxAttempts) {
            // Grows with the square of attempt: attempt 1 gives 100 ms and attempt 3 gives 900 ms.
            var delay = baseDelay * attempt * attempt

            try {
                // Cloning avoids reusing a Call that has already run, which Retrofit does not
                // allow.
                val attemptCall = if (call.isExecuted) call.clone() else call
                response = attemptCall.awaitResponse()
                break
            } catch (e: Exception) {
                val shouldRetry = attempt < maxAttempts - 1 && when (e) {
                    is HttpException -> e.code() == 429
                    is IOException -> true
                    else -> false
                }
                if (!shouldRetry) {
                    throw e
                }

                // A parsable Retry-After header overrides the computed delay, but never goes below the base delay
                if (e is HttpException) {
                    e.response()?.headers()?.get("Retry-After")?.let {
                        // A header of 30 gives 40, raised to 100; a non-numeric header keeps the
                        // computed delay.
                        delay = it.toLongOrNull()?.let { seconds ->
                            seconds + 10
                        }?.coerceAtLeast(baseDelay) ?: delay
                    }
                }

                delay(delay)
            }
        }

        val resolvedResponse = checkNotNull(response) { "Unknown exception from executeWithRetry" }
        payload = if (resolvedResponse.isSuccessful) {
            val body = resolvedResponse.body()
            if (!resolvedResponse.isSuccessful) {
                throw HttpException(resolvedResponse)
            }
            // If the body is null, this throws and the outer catch converts it to a Failure.
            val resultBody = body!!
            if (resultBody.code == 0) {
                Success(resultBody.data)
            } else {
                Failure(NetAppException(code = resultBody.code, message = resultBody.message))
            }
        } else {
            Failure(NetAppException(HttpException(resolvedResponse)))
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working rather than reporting it as a Failure.
        throw e
    } catch (e: Exception) {
        // Every other exception, including rethrown attempt errors, ends up as a Failure, so callers get
        // a Result.
        payload = Failure(NetAppException(e))
    }
    // payload is set on every path that reaches here.
    return payload!!
}
