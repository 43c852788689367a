/*
 * Fetches one page of followed users from the user-center service and wraps the outcome in Success
 * or Failure. loadFollowUserPage builds the Retrofit call and hands it to awaitWithRetry for the
 * network attempt. It then checks the HTTP status and the body's code field, where only code 0
 * counts as success. Every exception except coroutine cancellation ends up as a Failure holding a
 * NetAppException.
 */
package com.brarofen.usercenter.mine.follow

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

// 关注用户列表请求
internal suspend fun loadFollowUserPage(page: Int): Result<Page<MineUserFollowEntity>> {
    val call = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
        .loadFollowUserData(page, 10)

    val response = try {
        awaitWithRetry(call)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops instead of receiving a
        // Failure.
        throw e
    } catch (e: Exception) {
        return Failure(NetAppException(e))
    }

    return try {
        if (response.isSuccessful) {
            // A null body makes this throw, and the catch below turns that into a Failure.
            val resp = response.body()!!
            if (resp.code == 0) Success(resp.data)
            else Failure(NetAppException(message = resp.message, code = resp.code))
        } else {
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}

// 按尝试次数平方退避重试：遇到 429 / IO 异常且未到最后一次时再次尝试
private suspend fun awaitWithRetry(
    call: Call<BaseResp<Page<MineUserFollowEntity>>>,
    maxRetries: Int = 1,
    baseDelayMs: Long = 100,
): Response<BaseResp<Page<MineUserFollowEntity>>> {
    var attempt = 0
    while (true) {
        if (attempt >= maxRetries) {
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        // The wait grows with the square of attempt: with baseDelayMs 100, attempt 1 waits 100 ms
        // and attempt 2 waits 400 ms.
        val delayMs = baseDelayMs * attempt * attempt
        // A Retrofit call object can run only once, so later attempts use a clone.
        val toRun = if (call.isExecuted) call.clone() else call
        try {
            return toRun.awaitResponse()
        } catch (e: Exception) {
            val retryable = (e is HttpException && e.code() == 429) || (e is IOException)
            // With the default maxRetries of 1, attempt 0 is already the last, so the first
            // failure is rethrown without waiting.
            if (attempt == maxRetries - 1 || !retryable) {
                throw e
            }
            val serverDelay = (e as? HttpException)?.response()
                ?.headers()
                ?.get("Retry-After")
                ?.takeIf { it.isNotEmpty() }
                ?.toLongOrNull()

            // A numeric Retry-After header replaces the squared delay, adding 10 and never going
            // below baseDelayMs; a header of 5 gives max(15, 100) = 100 ms.
            delay(serverDelay?.let { maxOf(it + 10, baseDelayMs) } ?: delayMs)
            attempt++
        }
    }
}
