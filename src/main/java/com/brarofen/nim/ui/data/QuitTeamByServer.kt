/*
 * Asks the server to take the current user out of team teamId and reports the outcome as a Result.
 * The call is awaited inside a retry loop, then the HTTP status and the body's code decide between
 * Success and Failure, and any exception thrown on the way becomes a Failure wrapping
 * NetAppException.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 从服务器退群
 */
suspend fun quitTeamByServer(teamId: String): Result<RespNoData> {
    return try {
        val call = IMServer.getIMApiService().leaveGroupByServer(teamId)
        // With retries at 1 the loop runs only attempt 0, which is also the last attempt, so any
        // exception from it is rethrown.
        val retries = 1
        val initialDelay = 100L
        val response = run retry@{
            for (attempt in 0 until retries) {
                // The wait grows with the square of the attempt index: attempt 2 would wait 2 * 2
                // * 100 = 400 ms, and attempt 0 waits 0.
                var delayMillis = attempt * attempt * initialDelay
                try {
                    // An executed call cannot be reused, so a fresh copy is needed
                    val request = if (call.isExecuted) call.clone() else call
                    return@retry request.awaitResponse()
                } catch (e: Exception) {
                    // Only I/O failures and HTTP 429 are retried, and never on the last attempt
                    if (attempt == retries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        // The server's Retry-After header overrides the backoff delay
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                }
            }
            // Reached only when the loop ends without returning or throwing, as when retries is 0
            // or less.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val body = response.body()!!
            // A code of 0 means success at the application level; any other code goes into the
            // Failure along with the server's message.
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(code = body.code, message = body.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
