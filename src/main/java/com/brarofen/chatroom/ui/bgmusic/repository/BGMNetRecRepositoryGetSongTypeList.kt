/*
 * Fetches the music playlist category list through ChatRoomService and turns any Retrofit
 * Call<BaseResp<T>> into a Result. getSongTypeList builds the service and hands its call to
 * retryCall. retryCall awaits the response and may retry on HTTP 429 or an IOException, waiting
 * either a delay that grows with each attempt or one the server gives. A successful body with code
 * 0 becomes Success; everything else becomes a Failure carrying a NetAppException.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp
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
import retrofit2.awaitResponse
import java.io.IOException

/**
 * 获取所有音乐歌单分区（带有自动重试机制）
 */
suspend fun getSongTypeList(): Result<List<BgmNetSongsTypeResp>> {
    val service = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
    return retryCall(service.getSongTypeList())
}

/**
 * 通用重试逻辑
 * 适用于所有 Retrofit Call<BaseResp<T>> 接口
 */
internal suspend inline fun <reified T> retryCall(
    original: Call<BaseResp<T>>
): Result<T>{
    val maxRetries = 1 // 最大尝试次数
    val baseDelay = 100L  // 基础延迟时间 100ms
    var attempt = 0

    while (true) {
        val response = try {
            if (attempt >= maxRetries) {
                // Once the attempts run out, this throw is caught by the outer catch and returned
                // as a Failure.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            // 计算延迟时间（考虑 Retry-After）
            var delayMillis = attempt * attempt * baseDelay
            try {
                // A Retrofit Call can run only once, so a call that has already run is cloned
                // before it is awaited again.
                val callToExecute = if (original.isExecuted) original.clone() else original
                callToExecute.awaitResponse()
            } catch (e: Exception) {
                val shouldRetry = if (e is HttpException) {
                    e.code() == 429
                } else {
                    e is IOException
                }

                // With maxRetries = 1 the first attempt is 0, which equals maxRetries - 1, so
                // every exception is rethrown here and ends as a Failure without any delay.
                if (attempt == maxRetries - 1 || !shouldRetry) {
                    throw e
                }

                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    retryAfter?.let {
                        try {
                            val serverDelay = it.toLong()
                            // For example, Retry-After "500" gives 510 ms and "5" gives max(15,
                            // 100) = 100 ms; a non-numeric value keeps attempt × attempt × 100 ms.
                            delayMillis = maxOf(serverDelay + 10, baseDelay)
                        } catch (ignored: NumberFormatException) {
                            // 解析不出来就用默认 delay
                        }
                    }
                }

                delay(delayMillis)
                attempt++
                continue
            }
        } catch (e: Exception) {
            // Every Exception except cancellation, including ones rethrown above, becomes a
            // Failure instead of reaching the caller.
            if (e is CancellationException) throw e
            return Failure(NetAppException(exception = e))
        }

        return try {
            if (!response.isSuccessful) {
                Failure(NetAppException(exception = HttpException(response)))
            } else {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here and the catch below turns it into a Failure; only code 0
                // is a success, and other codes keep the server's code and message.
                val body = response.body()!!
                if (body.code == 0) Success(body.data)
                else Failure(NetAppException(code = body.code, message = body.message))
            }
        } catch (e: Exception) {
            Failure(NetAppException(exception = e))
        }
    }
}
