/*
 * Loads the bottom list data for the user-center home screen with one Retrofit call. The call runs
 * through a one-attempt retry loop, and its response is turned into a Result. Unlike the other
 * repository functions here, this one has no separate cancellation catch. Any exception from the
 * loop, cancellation included, is returned as a Failure.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getBottomItemData(): Result<UCenterHomeListBean.DataBean> {
    // The call is only built here and is sent later by awaitResponse.
    val call: Call<BaseResp<UCenterHomeListBean.DataBean>> = CommonServiceFactory
        .getInstance()
        .createService(ApiUserCenterService::class.java)
        .myUcLeYuanHomeList()
    val response: Response<BaseResp<UCenterHomeListBean.DataBean>> = try {
        run {
            val maxRetries = 1
            val initialDelay = 100L
            var attempt = 0
            // maxRetries of 1 means a single attempt, after which any exception is rethrown
            // because attempt 0 equals maxRetries - 1.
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
                                // The result is milliseconds for delay(). A value of 20 gives 30,
                                // raised to 100. A non-numeric value keeps the attempt-squared
                                // delay.
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
                }
                attempt++
            }
            // This can only run if the loop never enters, since the last attempt returns or
            // rethrows.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    } catch (e: Exception) {
        // Cancellation thrown by awaitResponse or delay also lands here and is returned as a
        // Failure rather than rethrown.
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A null body throws here and becomes a Failure in the final catch.
            val resp = response.body()!!
            // Only code 0 gives Success; other codes keep the server's code and message.
            if (resp.code == 0) Success(resp.data) else Failure(NetAppException(null, resp.code, resp.message))
        } else {
            // A non-2xx status maps to a Failure without throwing.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
