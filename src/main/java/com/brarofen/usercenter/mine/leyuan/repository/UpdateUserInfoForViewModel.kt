/*
 * Sends a user-info update for the given type, value and optional add argument through
 * ApiUserCenterService and maps the result to Success or Failure. The call is built once and then
 * run in a retry loop. Any exception that escapes the loop returns Failure. After a response
 * arrives, a non-2xx status, a body code other than 0, or code 0 decides the returned Result.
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

/**
 * 更新用户信息
 *
 */
suspend fun updateUserInfoForViewModel(
    type: String, value: String, add: String?
): Result<RespNoData> {
    val call = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        .updateUserInfoForViewModel(type, value, add)
    val maxRetries = 1
    val initialDelay = 100L
    // Set only when an attempt returns. Every path that leaves the loop without it returns Failure
    // first, so reading it below never touches an unset lateinit.
    lateinit var response: Response<BaseResp<RespNoData>>
    try {
        var attempt = 0
        while (true) {
            if (attempt >= maxRetries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // The wait grows with the square of the attempt: attempt 0 waits 0 ms, and attempt 2
            // would wait 2*2*100 = 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A call can only be executed once, so a retry runs on a copy
                val current = if (call.isExecuted) call.clone() else call
                response = current.awaitResponse()
                break
            } catch (e: Exception) {
                // Only an IOException or an HTTP 429 may be retried, and never on the last
                // attempt. With maxRetries at 1, attempt 0 already equals maxRetries - 1, so every
                // exception is rethrown here and no delay runs.
                if (attempt == maxRetries - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    // The server may ask for a longer wait before the next attempt
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
            attempt++
        }
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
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
