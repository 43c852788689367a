/*
 * Loads the current user's wolf game info with no arguments. It makes one guarded network attempt
 * and wraps any exception as a Failure. It yields a Success only when the HTTP status succeeded
 * and the envelope code is 0.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.wolf.bean.UserWolfGameInfoBean
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun getUserWolfGameInfo(): Result<UserWolfGameInfoBean> {
    val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getUserWolfGameInfo()
    val response: Response<BaseResp<UserWolfGameInfoBean>>
    try {
        response = run {
            // With a limit of 1 the loop runs only attempt 0, which is also the last, so any
            // exception is rethrown at once and no delay is taken.
            val maxRetries = 1
            val initialDelay = 100L
            for (attempt in 0 until maxRetries) {
                var delayMillis = attempt * attempt * initialDelay
                try {
                    val request = if (call.isExecuted) call.clone() else call
                    return@run request.awaitResponse()
                } catch (e: Exception) {
                    // Only HTTP 429 and I/O failures are retried, and never on the last attempt
                    if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
                        // Retry-After is read only from HTTP errors; if the header is absent or
                        // empty, the computed delay is unchanged.
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                }
            }
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    } catch (e: Exception) {
        // Every exception from the attempt, whatever its type, is returned as a Failure wrapped in
        // NetAppException.
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A successful response with a null body fails this non-null assertion, and the catch
            // below reports that as a Failure.
            val body = response.body()!!
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(null, body.code, body.message))
            }
        } else {
            // A non-2xx status is wrapped in an HttpException built from the response before being
            // returned as a Failure.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
