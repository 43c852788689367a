/*
 * Fetches the daily task list and claims a task prize from the chat room service, mapping each
 * outcome to a Success or a Failure. Both public methods run on the IO dispatcher and send their
 * call through executeWithRetry. They then check the HTTP status, then the body's code field, and
 * wrap any thrown exception as a Failure.
 */
package com.brarofen.game.ui.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.game.bean.LYDailyTaskListResp
import com.brarofen.game.bean.LYReceiverPrizeResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object LeyuanRepository {
    suspend fun getDailyTask(): Result<LYDailyTaskListResp> {
        return withContext(Dispatchers.IO) {
            val api = CommonServiceFactory.getInstance()
                .createService(ChatRoomService::class.java)
            val call = api.getDailyTask()
            try {
                val response = executeWithRetry(call)
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here, and the catch below turns that into a Failure.
                    val resp = response.body()!!
                    // Only a body code of 0 is a success; any other code becomes a Failure with
                    // the server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(exception = HttpException(response)))
                }
            } catch (t: Exception) {
                // Errors rethrown by executeWithRetry, such as a final 429 or an IOException, end
                // up here.
                Failure(NetAppException(exception = t))
            }
        }
    }

    /**
     * Follows the same steps as getDailyTask, passing type and taskId to the request.
     */
    suspend fun getDailyTaskReceivePrize(
        type: Int,
        taskId: Int
    ): Result<LYReceiverPrizeResp> {
        return withContext(Dispatchers.IO) {
            val api = CommonServiceFactory.getInstance()
                .createService(ChatRoomService::class.java)
            val call = api.getDailyTaskReceivePrize(type, taskId)
            try {
                val response = executeWithRetry(call)
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(exception = HttpException(response)))
                }
            } catch (t: Exception) {
                Failure(NetAppException(exception = t))
            }
        }
    }

    /**
     * Awaits the call, retrying on I/O errors and HTTP 429 with a quadratic backoff
     * that honours the Retry-After header.
     */
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        times: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // With the default times of 1, the first failure is rethrown, so the public methods make
        // one attempt.
        var attempt = 0
        while (attempt < times) {
            // With initialDelay 100, failures on attempts 0, 1 and 2 wait 0, 100 and 400 ms.
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later attempts send a clone.
                val actualCall = if (call.isExecuted) call.clone() else call
                val response = actualCall.awaitResponse()
                // A 429 is raised as an exception so the catch block decides whether to retry.
                if (response.code() == 429) {
                    throw HttpException(response)
                }
                return response
            } catch (e: Exception) {
                // Only a 429 or an IOException is retried; other errors, or any error on the last
                // attempt, are rethrown.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // A Retry-After of 500 gives a 510 ms wait, and values below
                            // initialDelay are raised to it. A non-numeric header keeps the
                            // quadratic delay.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMs)
            }
            attempt++
        }
        // Reached only when times is zero or less.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
