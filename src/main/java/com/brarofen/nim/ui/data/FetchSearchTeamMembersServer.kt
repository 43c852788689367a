/*
 * Fetches one page of team members from the IM server, filtered by member type and a search
 * keyword, and returns the outcome as a commonnet Result. The Retrofit call runs inside a small
 * retry loop. The response is then unpacked: a body code of 0 gives Success with the body's data,
 * while any other code, an unsuccessful HTTP status or a thrown exception gives a Failure wrapping
 * a NetAppException.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.model.TeamMembersSearchResp
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 分页获得群成员(搜索用的)
 *
 * @param teamId 群id
 * @param page 第几个分页
 * @param limit 每个分页多少个数据
 * @param type 成员类型
 * @param search 搜索关键字
 */
suspend fun fetchSearchTeamMembersServer(teamId: String, page: Int, limit: Int,type: Int,search: String
): Result<TeamMembersSearchResp> {
    return try {
        val call = IMServer.getIMApiService().fetchTeamMembersSearchServer(teamId, page, limit,type,search)
        // 带重试地执行请求：只对 IO 异常和 HTTP 429 重试
        val maxTimes = 1
        // With maxTimes at 1 the loop makes a single attempt, so any exception from it is rethrown
        // at once and no delay is taken.
        val initialDelay = 100L
        val resp = run retry@{
            var attempt = 0
            while (attempt < maxTimes) {
                // The wait grows with the square of the attempt index: attempt 0 waits 0 ms, and
                // an attempt 2 would wait 2*2*100 = 400 ms.
                var delayMs = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call can be executed only once, so a call that has already run is
                    // cloned before it is sent again.
                    return@retry (if (call.isExecuted) call.clone() else call).awaitResponse()
                } catch (e: Exception) {
                    // Rethrow on the last attempt, and also for any failure other than an HTTP 429
                    // or an IOException.
                    if (attempt == maxTimes - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // A numeric Retry-After replaces the computed wait with its value
                                // plus 10, never below initialDelay: "5" gives 15, which is raised
                                // to 100, and "500" gives 510. A non-numeric value keeps the
                                // computed wait.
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
                // The !! throws on an empty body, and the outer catch turns that into a Failure.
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
        // Any exception ends up here, including one rethrown by the retry loop, and is wrapped in
        // a Failure.
        Failure(NetAppException(e))
    }
}
