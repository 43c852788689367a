/*
 * Fetches home info for a user id and turns every outcome into a Result. The call is sent inside a
 * retry block, and any exception there becomes a Failure. A received response is then split into
 * Success or Failure by its HTTP status and by the code field of the BaseResp envelope.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun getUserHomeInfoServer(
    uid: Int
): Result<UserHomeInfoEntity> {
    val call = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java).getUserHomeInfo(uid)
    val response: Response<BaseResp<UserHomeInfoEntity>>
    try {
        response = run {
            val maxRetries = 1
            val initialDelay = 100L
            for (attempt in 0 until maxRetries) {
                // The delay grows with the square of the attempt: attempt 0 waits 0 ms, attempt 1
                // waits 100 ms and attempt 2 waits 400 ms.
                var delayMillis = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call can run only once, so a later attempt sends a clone.
                    val request = if (call.isExecuted) call.clone() else call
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
                                // A header of 2 gives 12, which is raised to the 100 ms floor; a
                                // non-numeric value is ignored and the squared delay stays.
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
        // Rethrown so that cancelling the coroutine ends it instead of being reported as a network
        // Failure.
        if (e is CancellationException) throw e
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val body = response.body()!!
            // Code 0 means success at the application level; any other code becomes a Failure
            // carrying the server's code and message.
            if (body.code == 0) {
                Success(body.data)
            } else {
                Failure(NetAppException(null, body.code, body.message))
            }
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
