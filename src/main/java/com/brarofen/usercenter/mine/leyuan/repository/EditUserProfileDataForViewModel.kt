/*
 * Sends the profile edit map through the user-center service as one Retrofit call and runs it
 * inside a retry loop. It then maps the outcome to a Result. Exceptions from the loop return early
 * as a Failure. A 2xx response with body code 0 yields Success, and anything else becomes a
 * Failure wrapping NetAppException.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

/**
 * Every outcome becomes a Success or a Failure, so no exception but cancellation escapes this function.
 */
suspend fun editUserProfileDataForViewModel(requestBoyMap: HashMap<String, Any>): Result<RespNoData> {
    // The Call is only built here; nothing is sent until awaitResponse runs inside the loop.
    val call: Call<BaseResp<RespNoData>> = CommonServiceFactory
        .getInstance()
        .createService(ApiUserCenterService::class.java)
        .editUserProfileDataForViewModel(requestBoyMap)
    val response: Response<BaseResp<RespNoData>> = try {
        run {
            val maxRetries = 1
            val initialDelay = 100L
            var attempt = 0
            // With maxRetries = 1 the loop makes one attempt: attempt 0 equals maxRetries - 1, so
            // the first exception is rethrown and no delay runs.
            while (attempt < maxRetries) {
                var delayTime = attempt * attempt * initialDelay
                try {
                    // An already executed call cannot be reused, so retry with a copy
                    val actualCall = if (call.isExecuted) call.clone() else call
                    return@run actualCall.awaitResponse()
                } catch (e: Exception) {
                    // Only HTTP 429 and I/O errors are retried
                    if (attempt == maxRetries - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (retryAfter != null && retryAfter.isNotEmpty()) {
                            try {
                                // The delay is in milliseconds. A header of 3 gives 13, raised to
                                // the 100 floor, and 500 gives 510. A non-numeric header keeps the
                                // quadratic value, for example 400 at attempt 2.
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
                }
                attempt++
            }
            // This is reached only if the loop body never runs, since a final attempt always
            // returns or rethrows.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    } catch (e: CancellationException) {
        // This comes before the general catch so coroutine cancellation propagates instead of
        // becoming a Failure.
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A null body throws NullPointerException here, which the catch below turns into a
            // Failure.
            val resp = response.body()!!
            // Code 0 marks server-side success; any other code keeps the server's code and message
            // in the exception.
            if (resp.code == 0) Success(resp.data) else Failure(NetAppException(null, resp.code, resp.message))
        } else {
            // A non-2xx status is wrapped in an HttpException without throwing it.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
