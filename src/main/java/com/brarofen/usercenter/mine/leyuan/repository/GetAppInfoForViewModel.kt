/*
 * Fetches the user's profile entity from the user-center service. One Retrofit call runs through
 * the same retry loop as the other repository functions, with a single attempt. Loop exceptions
 * other than cancellation return early as a Failure. Otherwise the HTTP status and then the body's
 * code decide between Success carrying the entity and a Failure wrapping NetAppException.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getAppInfoForViewModel(): Result<UserProfileEntity> {
    // Creating the service and call sends nothing; the request goes out at awaitResponse.
    val call: Call<BaseResp<UserProfileEntity>> = CommonServiceFactory
        .getInstance()
        .createService(ApiUserCenterService::class.java)
        .getAppInfoForViewModel()
    val response: Response<BaseResp<UserProfileEntity>> = try {
        run {
            val maxRetries = 1
            val initialDelay = 100L
            var attempt = 0
            // Only one pass runs because maxRetries is 1. Attempt 0 already counts as the last, so
            // any exception is rethrown.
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
                                // Parsed in milliseconds for delay(). A value of 50 gives 60,
                                // lifted to 100. An unparsable value leaves the attempt-squared
                                // delay in place.
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
                }
                attempt++
            }
            // The loop's last attempt always returns or throws, so this line is hit only when the
            // loop runs zero times.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    } catch (e: CancellationException) {
        // Cancellation must escape unchanged, so it is caught ahead of the general handler.
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A null body makes this throw, and the catch at the end returns that as a Failure.
            val resp = response.body()!!
            // A nonzero server code becomes a Failure carrying that code and message.
            if (resp.code == 0) Success(resp.data) else Failure(NetAppException(null, resp.code, resp.message))
        } else {
            // HTTP error statuses become a Failure holding an HttpException built from the
            // response.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
