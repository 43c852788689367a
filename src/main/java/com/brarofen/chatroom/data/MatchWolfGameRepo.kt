/*
 * Fetches the werewolf match game categories on the IO dispatcher and turns each outcome into a
 * Result. The service call is awaited inside a retry loop, then the response is checked for HTTP
 * success and a zero body code. Exceptions raised inside the block come back as a Failure holding
 * a NetAppException rather than being thrown to the caller.
 */
package com.brarofen.chatroom.data

import com.brarofen.chatroom.bean.WolfGameTypeBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

object MatchWolfGameRepo {

    /**
     * Success carries the body's data list, which may be null; a Failure carries either the
     * server's code and message or the caught exception.
     */
    suspend fun getWolfMatchGameCategory(): Result<List<WolfGameTypeBean.DataBean>?> =
        withContext(Dispatchers.IO) {
            try {
                val call: Call<BaseResp<List<WolfGameTypeBean.DataBean>>> =
                    NetRequest.createService(ChatRoomService::class.java)
                        .getMatchGameInfo()
                // With maxRetries at 1 the loop makes a single attempt, and since attempt 0 equals
                // maxRetries - 1, any exception from it is rethrown at once.
                val maxRetries = 1
                val initialDelayMs = 100L
                var response: Response<BaseResp<List<WolfGameTypeBean.DataBean>>>? = null
                for (attempt in 0 until maxRetries) {
                    // The wait grows with the square of the attempt: attempt 0 waits 0 ms, attempt
                    // 2 would wait 400 ms.
                    var delayMs = attempt * attempt * initialDelayMs
                    try {
                        // A Call can only be executed once, so retries need a fresh copy
                        val attemptCall = if (call.isExecuted) call.clone() else call
                        response = attemptCall.awaitResponse()
                        break
                    } catch (e: Exception) {
                        // Only rate-limit responses and I/O errors are retried
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Retry-After is read as a number, used as milliseconds plus
                                    // 10, and raised to at least 100: a header of 2 gives 12, then
                                    // 100. A non-numeric header keeps the squared delay.
                                    delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMs)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMs)
                    }
                }
                // The exception thrown here when no attempt stored a response is wrapped by the
                // outer catch.
                val rsp = response ?: throw IllegalStateException("Unknown exception from executeWithRetry")
                try {
                    if (rsp.isSuccessful) {
                        if (!rsp.isSuccessful) {
                            throw HttpException(rsp)
                        }
                        // A null body makes the !! throw, which the inner catch turns into a
                        // Failure.
                        val body = rsp.body()!!
                        // Body code 0 marks success; any other code becomes a Failure carrying the
                        // server's code and message.
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(null, body.code, body.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(rsp)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Wraps errors from creating the service and exceptions rethrown by the loop in
                // the same way.
                Failure(NetAppException(e))
            }
        }
}
