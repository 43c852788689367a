/*
 * Fetches a team's manager data from the IM server and folds every outcome into a Result. The
 * Retrofit call runs through an inline retry block. The HTTP status and then the BaseResp code,
 * where 0 means success, choose Success or Failure, and thrown exceptions are wrapped in
 * NetAppException. A success whose data is null is turned into a Failure at the end.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.ui.data.model.TeamManagerData
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 群管理数据
 */
suspend fun fetchManagerListServer(teamId: String): Result<TeamManagerData> = coroutineScope {
    val result: Result<TeamManagerData?> = try {
        val call = IMServer.getIMApiService().getManagerList(teamId)
        // Retries only on IO errors or HTTP 429, honouring a Retry-After header
        val response: Response<BaseResp<TeamManagerData>> = run {
            // With times at 1 the loop runs once, and because attempt 0 equals times - 1, any
            // exception from the call is rethrown at once without any delay.
            val times = 1
            val initialDelay = 100L
            var attempt = 0
            while (attempt < times) {
                var delayTime = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call may be executed only once, so a repeated attempt runs a
                    // clone of it instead.
                    val actualCall = if (call.isExecuted) call.clone() else call
                    return@run actualCall.awaitResponse()
                } catch (e: Exception) {
                    if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // A Retry-After of 3 gives 3 + 10 = 13 here, which is then raised
                                // to the 100 floor; a non-numeric header leaves the backoff value
                                // in place.
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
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
                // A null body on a successful response throws here, and the catch below wraps that
                // into a Failure.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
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
    if (result.isSuccess && result.get() != null) {
        Success(result.get()!!)
    } else if (result.isSuccess) {
        Failure(NetAppException(IllegalStateException("Response data is null")))
    } else {
        Failure(result.asFailure().exception)
    }
}
