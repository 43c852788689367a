/*
 * Sends the follow-room request for a room id and folds every outcome into a Result, apart from
 * cancellation, which propagates. The flow builds the Retrofit call and runs it once through the
 * retry loop. It then judges first the HTTP status and then the body's code field.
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

internal suspend fun followRoomRequest(cid: Int): Result<RespNoData> {
    val response: Response<BaseResp<RespNoData>> = try {
        val call: Call<BaseResp<RespNoData>> = CommonServiceFactory
            .getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .followRoom(cid)
        val retries = 1
        val initialDelay = 100L
        var result: Response<BaseResp<RespNoData>>? = null
        var attempt = 0
        while (attempt < retries) {
            // delayMillis is a var because a Retry-After header can replace the squared backoff.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit call runs only once, so a used one is cloned
                val current = if (call.isExecuted) call.clone() else call
                result = current.awaitResponse()
                break
            } catch (e: Exception) {
                // 429 is the only HTTP status treated as transient; any other non-IO exception is
                // rethrown at once.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == retries - 1 || !retryable) throw e
                if (e is HttpException) {
                    val headers: Headers? = e.response()?.headers()
                    val retryAfter = headers?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                // delay suspends without blocking the thread and throws CancellationException if
                // the coroutine is cancelled, which the outer handler passes on.
                delay(delayMillis)
            }
            attempt++
        }
        result ?: throw IllegalStateException("Unknown exception from executeWithRetry")
    } catch (e: CancellationException) {
        // CancellationException is a subclass of IllegalStateException, so it must be caught
        // before the general Exception handler, or cancellation would be reported as a Failure.
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            val resp = response.body()!!
            // Code 0 in the body marks success, and its data field is returned unchanged in
            // Success.
            if (resp.code == 0) {
                Success(resp.data)
            } else {
                Failure(NetAppException(code = resp.code, message = resp.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        // Any exception while reading the response, such as the null-body assertion, becomes a
        // Failure here.
        Failure(NetAppException(e))
    }
}
