/*
 * Fetches the card info from the user-center service and returns it as a Result. The Retrofit call
 * is awaited inside a bounded retry loop, then the HTTP status and the envelope's code choose
 * between Success with the payload and Failure wrapping a NetAppException. Any Exception from the
 * call or from reading the response ends as a Failure.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.NewCardBean
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

suspend fun getCardsInfoForViewModel(): Result<NewCardBean> {
    val service = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
    val call: Call<BaseResp<NewCardBean>> = service.getCardsInfoForViewModel()
    // With a limit of 1, attempt 0 is also the last attempt, so the loop makes one call and
    // rethrows whatever that call throws.
    val maxRetries = 1
    val initialDelay = 100L
    return try {
        // Retries only on IO errors or HTTP 429, honouring Retry-After when present
        val response: Response<BaseResp<NewCardBean>> = run retry@{
            var attempt = 0
            while (attempt < maxRetries) {
                // Quadratic backoff: attempt 0 waits 0 ms, attempt 1 would wait 100 ms and attempt
                // 2 would wait 400 ms.
                var delayMs = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call can run only once, so a repeat attempt needs a fresh clone.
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
                                // The header is read as a number, 10 is added, and the result is
                                // floored at 100 ms. For example, "2" gives 12, which is raised to
                                // 100. A non-numeric value keeps the backoff delay.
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
                // A null body throws here, and the catch below turns that into a Failure.
                val body = response.body()!!
                // An envelope code of 0 means success. Any other code becomes a Failure carrying
                // the server's code and message.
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
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
