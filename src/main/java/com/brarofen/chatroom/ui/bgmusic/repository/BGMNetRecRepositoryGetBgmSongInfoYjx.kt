/*
 * Fetches song details for song_code with a token and returns them as a Result of
 * KtvMusicSongInfo. A fixed 1 is passed as the request's third argument. The call is awaited in an
 * attempt loop: body code 0 yields the song data, while another code or an HTTP error status
 * yields a Failure. Cancellation is rethrown. An HTTP 429 or an I/O error may wait and try again,
 * and every other exception becomes a Failure.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse

internal suspend fun getBgmSongInfoYjxWithRetry(
    song_code: String,
    token: String
): Result<KtvMusicSongInfo> {
    val service = CommonServiceFactory.getInstance()
        .createService(ChatRoomService::class.java)

    val call = service.getBgmSongInfoYjx(song_code, token, 1)
    val maxRetries = 1
    val baseDelay = 100L

    // Retries only on HTTP 429 and I/O errors, honouring a Retry-After header
    for (attempt in 0 until maxRetries) {
        val delayTime = baseDelay * attempt * attempt

        try {
            // A retry needs a fresh Call, because a Retrofit Call that has already been executed
            // cannot be awaited again.
            val requestCall = if (call.isExecuted) call.clone() else call
            val response = requestCall.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()!!
                // On success the data field is returned as the song info; a non-zero code keeps
                // the server's code and message.
                return if (body.code == 0) Success(body.data)
                else Failure(NetAppException(code = body.code, message = body.message))
            }
            return Failure(NetAppException(exception = HttpException(response)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val shouldRetry = when (e) {
                is HttpException -> e.code() == 429
                is IOException -> true
                else -> false
            }

            // Returning on attempt maxRetries - 1 means a retryable error on the final pass still
            // ends as a Failure instead of falling out of the loop.
            if (attempt == maxRetries - 1 || !shouldRetry) {
                return Failure(NetAppException(e))
            }

            var finalDelay = delayTime
            if (e is HttpException) {
                val retryAfter = e.response()
                    ?.headers()
                    ?.get("Retry-After")

                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        val serverDelay = retryAfter.toLong()
                        // For example, a Retry-After of 30 gives 40, which is then raised to the
                        // 100 ms floor.
                        finalDelay = (serverDelay + 10).coerceAtLeast(baseDelay)
                    } catch (ignored: NumberFormatException) {
                        // keep the computed backoff delay
                    }
                }
            }

            // The wait sits inside the catch block, so a cancellation during it is not caught by
            // this try and propagates directly.
            delay(finalDelay)
        }
    }

    return Failure(NetAppException(IllegalStateException("Unknown exception from executeWithRetry")))
}
