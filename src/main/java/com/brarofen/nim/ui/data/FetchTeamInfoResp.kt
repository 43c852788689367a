/*
 * Fetches a team's info by id from the IM server and returns it as a commonnet Result. It uses the
 * same single-attempt retry loop and the same response unpacking as the member search request.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.model.TeamInfoResp
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 【服务器】根据群id 获得群信息
 */
suspend fun fetchTeamInfoResp(teamId:String): Result<TeamInfoResp> {
    return try {
        val call = IMServer.getIMApiService().fetchTeamInfo(teamId)
        // 带重试地执行请求：只对 IO 异常和 HTTP 429 重试
        val maxTimes = 1
        // Base unit for the backoff: attempt n would wait n*n*100 ms, for example 100 ms for
        // attempt 1.
        val initialDelay = 100L
        val resp = run retry@{
            var attempt = 0
            while (attempt < maxTimes) {
                var delayMs = attempt * attempt * initialDelay
                try {
                    // Cloning gives a fresh Call when this one has already been executed, because
                    // a Retrofit Call cannot run twice.
                    return@retry (if (call.isExecuted) call.clone() else call).awaitResponse()
                } catch (e: Exception) {
                    // Only an HTTP 429 or an IOException may be retried, and only while attempts
                    // remain.
                    if (attempt == maxTimes - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // The Retry-After value plus 10 is used as the wait, floored at
                                // 100: "20" gives 30, which is raised to 100.
                                delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMs)
                }
                attempt++
            }
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (resp.isSuccessful) {
            if (resp.isSuccessful) {
                // A missing body makes !! throw, and the outer catch reports that as a Failure.
                val body = resp.body()!!
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(HttpException(resp)))
            }
        } else {
            Failure(NetAppException(HttpException(resp)))
        }
    } catch (e: Exception) {
        // Exceptions from the request, the retry loop or the unpacking all become a Failure here.
        Failure(NetAppException(e))
    }
}
