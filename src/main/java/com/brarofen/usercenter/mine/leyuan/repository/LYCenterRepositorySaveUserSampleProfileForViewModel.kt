/*
 * Saves a sample-profile result string for a user id and reports the outcome as a Result whose
 * success value is a RespNoData. The request goes through the shared single-attempt retry block,
 * and any send error becomes a Failure. A delivered response succeeds only on a 2xx status with
 * envelope code 0.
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
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun saveUserSampleProfileForViewModel(
    uid: Int,
    result: String
): Result<RespNoData> {
    // Creating the call sends nothing; the request goes out only when awaitResponse is awaited
    // below.
    val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).saveUserSampleProfileForViewModel(uid, result)
    val response: Response<BaseResp<RespNoData>>
    try {
        response = run {
            val maxRetries = 1
            val initialDelay = 100L
            for (attempt in 0 until maxRetries) {
                var delayMillis = attempt * attempt * initialDelay
                try {
                    val request = if (call.isExecuted) call.clone() else call
                    // Returns from the run block, not from the function, so the received response
                    // is assigned to response.
                    return@run request.awaitResponse()
                } catch (e: Exception) {
                    // Only HTTP 429 and I/O failures are retried, and never on the last attempt
                    if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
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
            // Reached only if the loop runs no attempts, since the last attempt always returns or
            // throws.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val body = response.body()!!
            // Only code 0 counts as success, so a 200 response whose envelope code is nonzero
            // still ends as a Failure.
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(null, body.code, body.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        // Catches the null-body assertion and any other error raised while reading the response.
        Failure(NetAppException(e))
    }
}
