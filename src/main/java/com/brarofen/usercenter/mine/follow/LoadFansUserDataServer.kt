/*
 * Loads one page of fan users from the user-center API and wraps it in a Result of
 * Page<MineUserFollowEntity>. The request is awaited in a retry loop whose waits grow with the
 * attempt number or follow a Retry-After header. Afterwards a non-2xx status, a nonzero body code
 * or any thrown exception each turn into a Failure. A successful response with code 0 yields a
 * Success holding the page data.
 */
package com.brarofen.usercenter.mine.follow

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 加载粉丝数据
 */
suspend fun loadFansUserPage(page:Int): Result<Page<MineUserFollowEntity>> {
    val service = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
    // The page size is fixed at 10 and only the page index comes from the caller.
    val request = service.loadFansUserData(page,10)
    return try {
        val maxRetries = 1
        val initialDelay = 100L
        var response: Response<BaseResp<Page<MineUserFollowEntity>>>? = null
        var attempt = 0
        while (attempt < maxRetries) {
            // The base wait is attempt squared times 100 ms: attempt 0 waits 0 ms and attempt 1
            // waits 100 ms. With maxRetries at 1, only attempt 0 ever runs.
            var delayMs = attempt * attempt * initialDelay
            try {
                // An executed call cannot be reused, so a fresh copy is needed for a retry
                val currentCall = if (request.isExecuted) request.clone() else request
                response = currentCall.awaitResponse()
                break
            } catch (e: Exception) {
                // Only rate limiting and I/O errors are retried, and never on the last attempt
                if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMs)
            }
            attempt++
        }
        val result = response ?: throw IllegalStateException("Unknown exception from executeWithRetry")
        if (result.isSuccessful) {
            if (!result.isSuccessful) throw HttpException(result)
            // A missing body makes this assertion throw. The outer catch then returns that
            // exception as a Failure.
            val respData = result.body()!!
            if (respData.code == 0) {
                Success(respData.data)
            } else {
                Failure(
                    NetAppException(
                        code = respData.code,
                        message = respData.message
                    )
                )
            }
        } else {
            // A non-2xx status is wrapped in an HttpException, so callers can read the status from
            // the Failure.
            Failure(NetAppException(exception = HttpException(result)))
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, because the general Exception catch
        // below would otherwise absorb it.
        throw e
    } catch (e: Exception) {
        // Every other exception, including those rethrown from the loop, is returned as a Failure.
        Failure(NetAppException(exception = e))
    }
}
