/*
 * Fetches the background-music playlist types from the chat room service and turns the outcome
 * into a Result. The Retrofit call is built once and awaited inside an attempt loop. The final
 * Response is then mapped: business code 0 becomes Success with its data, any other code becomes a
 * Failure with that code and message, and a non-2xx status or thrown exception becomes a Failure
 * wrapping it. Coroutine cancellation is rethrown rather than wrapped.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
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

suspend fun getPlaylist(): Result<List<BgmNetMySongTypeResp>> {
    // Creating the Call sends nothing; the request goes out only when awaitResponse runs inside
    // the loop.
    val call: Call<BaseResp<List<BgmNetMySongTypeResp>>> = CommonServiceFactory.getInstance()
        .createService(ChatRoomService::class.java).getPlaylist()
    return try {
        val retries = 1
        val initialDelay = 100L
        lateinit var response: Response<BaseResp<List<BgmNetMySongTypeResp>>>
        var attempt = 0
        // Retries on IO errors and HTTP 429, honouring a Retry-After header when present
        while (true) {
            if (attempt >= retries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so any repeated attempt has to send a
                // clone.
                val request = if (call.isExecuted) call.clone() else call
                response = request.awaitResponse()
                break
            } catch (e: Exception) {
                // With retries at 1, attempt 0 already equals retries - 1, so the first exception
                // is always rethrown and the request is sent once.
                if (attempt == retries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayMs)
            attempt++
        }
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here, and the catch below turns that into a Failure.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    } catch (e: Exception) {
        // Cancellation has to propagate so the calling coroutine stops instead of receiving a
        // Failure.
        if (e is CancellationException) throw e
        Failure(NetAppException(e))
    }
}
