/*
 * Tries the call up to maxRetries times and returns the first response it gets. An executed call
 * is cloned before it runs again. The last attempt, or any error other than an I/O failure or HTTP
 * 429, rethrows.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

// Awaits the call; I/O errors and HTTP 429 are retried after a growing delay or the server's Retry-After value.
internal suspend fun Call<BaseResp<RespNoData>>.awaitWithRetry(): Response<BaseResp<RespNoData>> {
    // With a value of 1, only count 0 runs, so any exception is rethrown without waiting.
    var maxRetries = 1
    var retryAfter = 100L
    repeat(maxRetries) { count ->
        val delayTimeInMillis = retryAfter * count * count
        try {
            // A Retrofit call can run only once, so each later attempt uses a fresh clone.
            val clone = if (isExecuted) clone() else this
            return clone.awaitResponse()
        } catch (e: Exception) {
            val shouldRetry = when(e) {
                is HttpException -> e.code() == 429
                is IOException -> true
                else -> false
            }
            if (count == maxRetries - 1 || !shouldRetry) throw e
            var nextTimeInMillis = delayTimeInMillis.toLong()
            if (e is HttpException) {
                val headers = e.response()?.headers()
                val retryHeader = headers?.get("Retry-After")
                if (!retryHeader.isNullOrEmpty()) {
                    try {
                        // A header of 50 gives max(60, 100) = 100. If the header can't be parsed,
                        // the squared delay is kept.
                        nextTimeInMillis = max(
                            retryHeader.toLong() + 10,
                            retryAfter
                        )
                    } catch (e: NumberFormatException) {}
                }
            }
            delay(nextTimeInMillis)
        }
    }
    throw IllegalStateException("Unknown exception from executeWithRetry")
}
