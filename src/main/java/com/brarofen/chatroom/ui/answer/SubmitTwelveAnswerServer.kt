/*
 * Posts the answers string through ChatRoomService.submitWolfDanUpgradeAnswers and maps the reply
 * to a Result. The call is awaited in a loop that could retry. A successful HTTP reply with body
 * code 0 yields Success. A nonzero body code, an HTTP error status or any non-cancellation
 * exception yields Failure wrapping a NetAppException.
 */
package com.brarofen.chatroom.ui.answer

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse

suspend fun submitTwelveAnswerServer(answers:String): Result<RespNoData> {
    val call = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        .submitWolfDanUpgradeAnswers(answers)
    return try {
        val response = run {
            // Only one attempt is made, so attempt 0 counts as the last and every exception is
            // rethrown without waiting.
            val maxAttempts = 1
            val initialDelayMs = 100L
            for (attempt in 0 until maxAttempts) {
                // Squared backoff: attempt 0 gets 0 ms, and attempt 3 would get 900 ms.
                var delayMs = attempt * attempt * initialDelayMs
                try {
                    // An executed Call cannot be reused, so it is cloned before another try.
                    val attemptCall = if (call.isExecuted) call.clone() else call
                    return@run attemptCall.awaitResponse()
                } catch (e: Exception) {
                    // Only HTTP 429 and I/O failures are retried; Retry-After raises the wait
                    val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                    if (attempt == maxAttempts - 1 || !retryable) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Retry-After is read as a number plus 10 ms and floored at 100: a
                                // value of 300 gives 310.
                                delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMs)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMs)
                }
            }
            // Reached only if the loop runs zero times, since each pass either returns or throws.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (response.isSuccessful) {
            // If the body is null, this throws, and the generic catch reports it as a Failure.
            val body = response.body()!!
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(code = body.code, message = body.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: CancellationException) {
        // Cancellation is passed on rather than wrapped, so the caller's scope can cancel.
        throw e
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
