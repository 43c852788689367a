/*
 * Sends the user-center unFollowRoom request for a room id and turns the outcome into a Result.
 * The call runs through an inline retry loop. The HTTP response is then checked for a 2xx status,
 * and the body's code is checked for 0. Transport errors, non-2xx statuses, nonzero codes and a
 * missing body all become a Failure wrapping a NetAppException, while coroutine cancellation
 * propagates.
 */
package com.brarofen.usercenter.mine.follow

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import okhttp3.Headers
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun cancelFollowRoomRequest(cid: Int): Result<RespNoData> {
    val response: Response<BaseResp<RespNoData>> = try {
        val call: Call<BaseResp<RespNoData>> = CommonServiceFactory
            .getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .unFollowRoom(cid)
        // With retries at 1 the loop body runs once, so attempt 0 is also the last attempt.
        val retries = 1
        val initialDelay = 100L
        var result: Response<BaseResp<RespNoData>>? = null
        var attempt = 0
        while (attempt < retries) {
            // Backoff grows with the square of the attempt: attempt 2 would wait 2*2*100 = 400 ms,
            // and attempt 0 waits nothing.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit call runs only once, so a used one is cloned
                val current = if (call.isExecuted) call.clone() else call
                result = current.awaitResponse()
                break
            } catch (e: Exception) {
                // Only HTTP 429 or an IOException counts as worth another try.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == retries - 1 || !retryable) throw e
                if (e is HttpException) {
                    val headers: Headers? = e.response()?.headers()
                    val retryAfter = headers?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value is read as a number, padded by 10 and kept at 100
                            // or more: a value of 5 gives 15, which is raised to 100. A
                            // non-numeric value keeps the computed backoff.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
            }
            attempt++
        }
        result ?: throw IllegalStateException("Unknown exception from executeWithRetry")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            val resp = response.body()!!
            if (resp.code == 0) {
                Success(resp.data)
            } else {
                Failure(NetAppException(code = resp.code, message = resp.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
