/*
 * Fetches one page of red packet detail records from the IM API on the IO dispatcher and turns
 * every outcome into a Result. A business code of 0 becomes Success, any other code a Failure
 * carrying that code and message, and a non-2xx response or any thrown exception a Failure
 * wrapping it.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.model.RedPacketDetailResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

object ImRedPacketRepo {
    suspend fun getRedPacketDetail(token: String, page: Int): Result<RedPacketDetailResp> {
        return withContext(Dispatchers.IO) {
            try {
                // Page size is fixed at 20, and with the default maxAttempts of 1 the request is
                // tried exactly once.
                IMServer.getIMApiService().getRedPacketDetail(token, page, 20).executeWithRetry().let {
                    if (it.isSuccessful) {
                        if (!it.isSuccessful) throw HttpException(it)
                        // A null body throws here and is caught below, so it also becomes a
                        // Failure.
                        val body = it.body()!!
                        if (body.code == 0) Success(body.data)
                        else Failure(NetAppException(code = body.code, message = body.message))
                    } else {
                        Failure(NetAppException(exception = HttpException(it)))
                    }
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }
    }

    // Retries only on IOException or HTTP 429, waiting attempt * attempt * baseDelay ms (or Retry-After) between tries
    private suspend fun <T> Call<T>.executeWithRetry(maxAttempts: Int = 1, baseDelay: Long = 100L): Response<T> {
        var attempt = 0
        while (true) {
            if (attempt >= maxAttempts) throw IllegalStateException("Unknown exception from executeWithRetry")
            // The delay grows quadratically from zero: with baseDelay 100, failures at attempts 0,
            // 1 and 2 wait 0, 100 and 400 ms.
            var delayMs = attempt * attempt * baseDelay
            try {
                // A Retrofit Call may run only once, so later attempts use a clone.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                // The last allowed attempt rethrows, so the guard above fires only when
                // maxAttempts is zero or less.
                if (attempt == maxAttempts - 1 || !retryable) throw e
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // Retry-After is taken as milliseconds plus 10, floored at baseDelay:
                            // "5" gives 15, raised to 100, and an unparsable value keeps the
                            // quadratic delay.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayMs)
            attempt++
        }
    }
}
