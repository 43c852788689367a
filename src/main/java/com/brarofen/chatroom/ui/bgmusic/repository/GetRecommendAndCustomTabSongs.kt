/*
 * Requests the recommended or custom-tab songs for a cid and tabId through ChatRoomService and
 * never throws to the caller. The call runs in a retry loop, then the HTTP status and the body's
 * code decide between Success and Failure, and any exception from either stage becomes Failure
 * wrapping NetAppException.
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
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 获取推荐和custom tab的歌曲
 */
suspend fun getRecommendAndCustomTabSongs(cid: String, tabId: String): Result<List<BgmNetSongsResp>> {
    val call = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
        .getRecommendAndCustomTabSongs(cid, tabId)
    return try {
        val response: Response<BaseResp<List<BgmNetSongsResp>>> = run {
            val times = 1
            val initialDelay = 100L
            // With times at 1 there is a single attempt, so any exception goes straight to the
            // outer catch.
            for (attempt in 0 until times) {
                var delayMs = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call executes only once, so a repeat attempt runs a clone.
                    return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                } catch (e: Exception) {
                    // 只对429和IO异常重试
                    val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                    if (attempt == times - 1 || !retryable) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Retry-After plus 10, floored at initialDelay: "5" gives 100 and
                                // "250" gives 260.
                                delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMs)
                }
            }
            // Reached only if times is 0.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (response.isSuccessful) {
            // A null body throws here and ends as Failure through the outer catch.
            val data = response.body()!!
            if (data.code == 0) {
                Success(data.data)
            } else {
                // Any nonzero code is a server-side error, carrying the server's code and message.
                Failure(NetAppException(code = data.code, message = data.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
