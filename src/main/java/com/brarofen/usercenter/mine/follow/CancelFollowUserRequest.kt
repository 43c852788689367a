/*
 * Asks the user-center service to stop following a user with the given id and reports the outcome
 * as a Result. The request goes through a single-attempt retry loop, so a thrown exception ends up
 * in the outer catch. A received response of any status is then inspected: a 2xx status with body
 * code 0 yields Success carrying the body's data, and every other case yields Failure.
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

internal suspend fun cancelFollowUserRequest(cid: Int): Result<RespNoData> {
    val response: Response<BaseResp<RespNoData>> = try {
        val call: Call<BaseResp<RespNoData>> = CommonServiceFactory
            .getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .cancelFollowUser(cid)
        val retries = 1
        val initialDelay = 100L
        var result: Response<BaseResp<RespNoData>>? = null
        var attempt = 0
        while (attempt < retries) {
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit call runs only once, so a used one is cloned
                val current = if (call.isExecuted) call.clone() else call
                result = current.awaitResponse()
                break
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                // Being the last attempt, or not being retryable, ends the loop by rethrowing.
                // Since retries is 1, the first failure always takes this exit.
                if (attempt == retries - 1 || !retryable) throw e
                if (e is HttpException) {
                    val headers: Headers? = e.response()?.headers()
                    // Retry-After is looked up only on the HTTP error's own response, which may be
                    // absent, so both lookups are null-safe.
                    val retryAfter = headers?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
            }
            attempt++
        }
        // The loop either breaks with a response or throws, so this elvis only satisfies the
        // nullable type.
        result ?: throw IllegalStateException("Unknown exception from executeWithRetry")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other exceptions from building or running the call, rethrown ones included, end here
        // as a Failure instead of leaving the function.
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            // A 2xx response with no body makes !! throw, and the catch below turns that into a
            // Failure.
            val resp = response.body()!!
            if (resp.code == 0) {
                Success(resp.data)
            } else {
                // A nonzero code is an application-level error: the HTTP exchange succeeded, but
                // the server's code and message are carried in the exception.
                Failure(NetAppException(code = resp.code, message = resp.message))
            }
        } else {
            // Non-2xx statuses are wrapped in an HttpException built from the response itself.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
