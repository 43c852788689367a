/*
 * Loads the index user info through the user-center service and wraps the outcome in a Result. The
 * request goes through the same single-pass retry loop as the other repository calls. A 2xx
 * response with envelope code 0 yields Success with its data. A non-2xx status, a nonzero code or
 * any Exception along the way yields Failure with a NetAppException.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.IndexUserInfoBean
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getIndexUserInfo(): Result<IndexUserInfoBean> {
    val service = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
    // The four arguments are fixed literals, so every call sends the same values.
    val call: Call<BaseResp<IndexUserInfoBean>> = service.getIndexUserInfo("app", "android", 1, 2)
    // Because attempt 0 equals maxRetries - 1, the first exception is rethrown and no second call
    // is made.
    val maxRetries = 1
    val initialDelay = 100L
    return try {
        // Retries only on IO errors or HTTP 429, honouring Retry-After when present
        val response: Response<BaseResp<IndexUserInfoBean>> = run retry@{
            var attempt = 0
            while (attempt < maxRetries) {
                // Delay grows with the square of the attempt number: 0, 100, 400 ms for attempts 0
                // to 2.
                var delayMs = attempt * attempt * initialDelay
                try {
                    // A call that has already run cannot be executed again, so it is cloned first.
                    val actualCall = if (call.isExecuted) call.clone() else call
                    return@retry actualCall.awaitResponse()
                } catch (e: Exception) {
                    if (attempt == maxRetries - 1 ||
                        if (e is HttpException) e.code() != 429 else e !is IOException
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Adds 10 to the parsed header value and never waits less than 100
                                // ms. For example, "50" gives 60, so the wait is 100. An
                                // unparseable header leaves delayMs as computed above.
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
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // The !! turns a missing body into an exception, which is caught below as a
                // Failure.
                val body = response.body()!!
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    // The server's own error code and message travel in the exception, not the
                    // HTTP status.
                    Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
