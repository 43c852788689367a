/*
 * Requests the personal page data from the user-center service and returns a Result. The call is
 * awaited in a one-attempt retry loop, the response is checked for HTTP success, and the envelope
 * code then picks Success or Failure. Unlike a blanket catch, coroutine cancellation is rethrown
 * here, while every other Exception is wrapped in a NetAppException Failure.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.leyuan.bean.LYPersonPageResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getPersonalPage(): Result<LYPersonPageResp> {
    val service = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
    val call: Call<BaseResp<LYPersonPageResp>> = service.getPersonalPage()
    // One attempt only: at attempt 0 the check against maxRetries - 1 holds, so any exception is
    // rethrown at once.
    val maxRetries = 1
    val initialDelay = 100L
    return try {
        // Retries only on IO errors or HTTP 429, honouring Retry-After when present
        val response: Response<BaseResp<LYPersonPageResp>> = run retry@{
            var attempt = 0
            while (attempt < maxRetries) {
                // Squared-attempt backoff gives 0 ms before attempt 0, 100 ms before attempt 1 and
                // 400 ms before attempt 2.
                var delayMs = attempt * attempt * initialDelay
                try {
                    // Cloning is needed because a Retrofit Call that has been executed cannot be
                    // run a second time.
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
                                // The value plus 10 is used as the delay, with 100 ms as the
                                // minimum. For example, "500" gives 510. Non-numeric values fall
                                // back to the backoff delay.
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
                // If the body is null, this throws, and the inner catch reports it as a Failure.
                val body = response.body()!!
                // Envelope code 0 is the only success value. Other codes become a Failure with the
                // server's code and message.
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation of the calling coroutine propagating instead of turning it
        // into a Failure result.
        throw e
    } catch (e: Exception) {
        // Any other exception escaping the call or parsing is returned as a Failure.
        Failure(NetAppException(e))
    }
}
