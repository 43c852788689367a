/*
 * Fetches the dan upgrade question list and folds the outcome into a Result.
 * getDanUpgradeQuestionsServer builds a Retrofit call and passes it to executeWithRetry, which
 * awaits it and decides whether a 429 or an IOException may be retried. Request and HTTP errors
 * then become Failure wrapping NetAppException.
 */
package com.brarofen.chatroom.ui.answer

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getDanUpgradeQuestionsServer(
    roomNum: Int,
    roomType: Int
): Result<List<WolfDanUpgradeQuestion>> {
    val call = CommonServiceFactory.getInstance()
        .createCommonService(ChatRoomService::class.java)
        .getDanUpgradeQuestions(roomNum, roomType)

    // Cancellation is rethrown so it stops the caller's coroutine instead of being reported as
    // Failure.
    val response = try {
        executeWithRetry(call)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }

    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) throw HttpException(response)
            // A null body throws here, and the catch below turns it into Failure.
            val data = response.body()!!
            // A 2xx reply is Success only when the body code is 0.
            if (data.code == 0) {
                Success(data.data)
            } else {
                Failure(NetAppException(code = data.code, message = data.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}

/**
 * With maxRetries at 1, only attempt 0 runs, so attempt == maxRetries - 1 holds and any exception
 * is rethrown at once.
 */
private suspend fun executeWithRetry(call: Call<BaseResp<List<WolfDanUpgradeQuestion>>>): Response<BaseResp<List<WolfDanUpgradeQuestion>>> {
    val maxRetries = 1
    val initialDelay = 100L
    repeat(maxRetries) { attempt ->
        var delayMs = initialDelay * (attempt * attempt)
        try {
            // A Retrofit Call runs only once, so a call that has already been used is cloned.
            val c = if (call.isExecuted) call.clone() else call
            val r = c.awaitResponse()
            // A 429 is thrown so it reaches the retry check instead of being returned.
            if (r.code() == 429) throw HttpException(r)
            return r
        } catch (e: Exception) {
            val shouldRetry = if (e is HttpException) e.code() == 429 else e is IOException
            if (attempt == maxRetries - 1 || !shouldRetry) throw e
            if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        // Retry-After is read as whole seconds, converted to ms plus 10, never below 100 ms: "5"
                        // gives 5010, "300" gives 300010. A non-numeric value keeps the squared delay.
                        delayMs = (retryAfter.toLong() * 1000 + 10).coerceAtLeast(initialDelay)
                    } catch (ignored: NumberFormatException) {
                    }
                }
            }
            delay(delayMs)
        }
    }
    // 理论不会走到这里
    throw IllegalStateException("Unknown exception from executeWithRetry")
}
