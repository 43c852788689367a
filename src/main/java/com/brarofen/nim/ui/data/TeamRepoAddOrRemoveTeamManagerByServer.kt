/*
 * Grants or revokes team manager rights for a list of member IDs through a server call and reports
 * the outcome as a Result carrying RespNoData. The Boolean picks the endpoint: true adds managers
 * and false removes them. The chosen call goes through the same attempt loop and response handling
 * as the add-members request, with Retry-After-aware delays. A non-2xx response, a non-zero body
 * code or any exception becomes a Failure. Only a body code of 0 becomes Success.
 */
package com.brarofen.nim.ui.data

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/**
 *@Desc: 添加管理员，取消管理员（服务器返回结果）
 */
internal suspend fun addOrRemoveTeamManagerByServer(
    members: List<String>,
    addOrRemove: Boolean,
    teamId: String
): Result<RespNoData> {
    val json = GsonUtil.toJson(members)
    // Both branches share one Call variable, so the attempt loop below is the same for adding and
    // removing.
    val call = if (!addOrRemove) IMServer.getIMApiService().removeTeamManagerByServer(teamId, json)
    else IMServer.getIMApiService().addTeamManagerByServer(teamId, json)
    try {
        val maxRetries = 1
        val initialDelay = 100L
        // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header if present
        val response = run {
            for (attempt in 0 until maxRetries) {
                // On the first attempt the delay is 0 ms. Attempt 3 would wait 3*3*100 = 900 ms.
                var delayMillis = attempt * attempt * initialDelay
                try {
                    // A call that has already been executed cannot be executed again, so it is
                    // cloned before each retry.
                    return@run if (call.isExecuted) call.clone().awaitResponse() else call.awaitResponse()
                } catch (e: Exception) {
                    val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                    // The last allowed attempt rethrows even a retryable error, which leaves the
                    // outer catch to convert it.
                    if (attempt == maxRetries - 1 || !retryable) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // The header value is read as a number and padded by 10, with 100
                                // ms as the minimum. For example, "200" gives 210 ms.
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    // delay suspends rather than blocks, and it is cancelled along with the
                    // calling coroutine.
                    delay(delayMillis)
                }
            }
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (response.isSuccessful) {
            if (response.isSuccessful) {
                // If the body is null, the non-null assertion throws, and the exception is mapped
                // to a Failure below.
                val resp = response.body()!!
                if (resp.code == 0) {
                    // The payload type is RespNoData, so the caller mainly learns that the
                    // operation succeeded.
                    return Success(resp.data)
                } else {
                    return Failure(
                        NetAppException(code = resp.code, message = resp.message)
                    )
                }
            } else {
                throw HttpException(response)
            }
        } else {
            // An unsuccessful HTTP status is wrapped with its response, so the status stays
            // available inside the Failure.
            return Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
}
