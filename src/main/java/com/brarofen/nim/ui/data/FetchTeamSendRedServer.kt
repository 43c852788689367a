/*
 * Sends a team red-packet request through the IM API service as a suspending call and returns it
 * as a commonnet Result. The call is awaited in a retry loop. Then the HTTP status and the body's
 * code field choose between Success and Failure. Exceptions are caught and returned as a Failure
 * wrapping NetAppException.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.ui.data.model.TeamSendRedResp
import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 群红包
 */
suspend fun fetchTeamSendRedServer(
    teamId: String,
    num: Int,
    money: Int,
    desc: String,
    background_id: Int
): Result<TeamSendRedResp> {
    val result: Result<TeamSendRedResp> = try {
        val call = IMServer.getIMApiService()
            .fetchTeamSendRedServer(teamId, num, money, desc, background_id)
        // With times = 1 there is a single attempt: at attempt 0 the check attempt == times - 1
        // holds, so any exception is rethrown.
        val times = 1
        val initialDelay = 100L
        var response: Response<BaseResp<TeamSendRedResp>>? = null
        var attempt = 0
        // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header when present
        while (response == null) {
            if (attempt >= times) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // The backoff grows quadratically: 0 ms for attempt 0, 100 ms for attempt 1, 400 ms
            // for attempt 2.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so a call that has already executed is
                // cloned.
                val request = if (call.isExecuted) call.clone() else call
                response = request.awaitResponse()
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // A numeric Retry-After value plus 10 is used, but never less than
                            // 100; a non-numeric value keeps the backoff.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayMillis)
                attempt++
            }
        }
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here, and the catch below turns that into a Failure.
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
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
    // On success only trade_no is copied into a new TeamSendRedResp.
    return if (result.isSuccess) {
        Success(TeamSendRedResp(result.get()!!.trade_no))
    }else {
        Failure(
            result.asFailure().exception
        )
    }
}
