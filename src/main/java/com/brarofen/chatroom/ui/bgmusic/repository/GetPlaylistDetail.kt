/*
 * Fetches the songs of one playlist by its id and converts the outcome into a Result. It follows
 * the same call, attempt-loop and mapping steps as the other two fetch functions. A body with code
 * 0 gives Success with the song list. Other codes, non-2xx statuses and exceptions give Failure,
 * and cancellation is wrapped too.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getPlaylistDetail(playlistId: String): Result<List<BgmNetSongsResp>> {
    val call: Call<BaseResp<List<BgmNetSongsResp>>> = CommonServiceFactory.getInstance()
        .createService(ChatRoomService::class.java).getPlaylistDetail(playlistId)
    return try {
        val retries = 1
        val initialDelay = 100L
        lateinit var response: Response<BaseResp<List<BgmNetSongsResp>>>
        var attempt = 0
        // Retries on IO errors and HTTP 429, honouring a Retry-After header when present
        while (true) {
            if (attempt >= retries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            var delayMs = attempt * attempt * initialDelay
            try {
                // The clone keeps a repeated attempt from reusing a Call that Retrofit has already
                // executed.
                val request = if (call.isExecuted) call.clone() else call
                response = request.awaitResponse()
                break
            } catch (e: Exception) {
                // attempt 0 equals retries - 1 when retries is 1, so the first failure is rethrown
                // to the outer catch.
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
            // A 2xx status can still carry a nonzero business code, which is why the body's code
            // is checked separately below.
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A missing body makes !! throw, and the catch below maps it to a Failure.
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
        // Exceptions here, including cancellation from the suspend calls, are wrapped into a
        // Failure instead of being rethrown.
        Failure(NetAppException(e))
    }
}
