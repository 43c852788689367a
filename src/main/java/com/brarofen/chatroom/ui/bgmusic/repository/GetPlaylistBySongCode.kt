/*
 * Fetches the playlist types for a song code and cid and returns the outcome as a Result. The
 * function uses the same attempt loop and response mapping as getPlaylist. Business code 0 yields
 * Success with the data, while other codes, non-2xx statuses and thrown exceptions yield Failure.
 * Unlike getPlaylist, it also wraps cancellation into a Failure.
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
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getPlaylistBySongCode(
    songCode: String,
    cid: String,
): Result<List<BgmNetMySongTypeResp>> {
    val call: Call<BaseResp<List<BgmNetMySongTypeResp>>> = CommonServiceFactory.getInstance()
        .createService(ChatRoomService::class.java).getPlaylistBySongCode(songCode, cid)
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
                // A second attempt on an already executed Call would fail, so it is cloned first.
                val request = if (call.isExecuted) call.clone() else call
                response = request.awaitResponse()
                break
            } catch (e: Exception) {
                // Because retries is 1, this condition is true on the first pass, so any exception
                // from awaitResponse leaves the loop immediately.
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
            // awaitResponse returns non-2xx statuses as a Response rather than throwing, so they
            // reach the else branch and become a Failure.
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // If the body is null, the !! throws and the inner catch wraps it as a Failure.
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
        // Every exception that reaches this point, CancellationException included, is returned as
        // a Failure and not rethrown.
        Failure(NetAppException(e))
    }
}
