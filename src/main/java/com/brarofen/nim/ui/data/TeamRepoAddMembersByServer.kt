/*
 * Adds the given member IDs to a team through a server call and returns the outcome as a Result.
 * The member list is sent as one JSON string, and the call runs inside an attempt loop that clones
 * the Retrofit call when it has already been executed. Only an HTTP success whose body code is 0
 * yields Success with the returned member list. A non-2xx response, a non-zero body code or any
 * thrown exception each becomes a Failure that wraps a NetAppException.
 */
package com.brarofen.nim.ui.data

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.ui.data.model.DataList
import com.brarofen.nim.ui.data.model.TeamMemberItem
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/**
 *@Desc: 群加成员（服务器返回结果）
 */
internal suspend fun addMembersByServer(members: List<String>, teamId: String): Result<DataList<TeamMemberItem>> {
    // The endpoint takes the members as one serialized JSON array string, not as a list parameter.
    val json = GsonUtil.toJson(members)
    val call = IMServer.getIMApiService()
        .addMembersByServer(teamId, json)
    try {
        val maxRetries = 1
        val initialDelay = 100L
        // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header if present
        val response = run {
            for (attempt in 0 until maxRetries) {
                // The delay grows with the square of the attempt: attempt 2 gives 2*2*100 = 400
                // ms.
                var delayMillis = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call can run only once, so a later attempt must use a fresh
                    // clone.
                    return@run if (call.isExecuted) call.clone().awaitResponse() else call.awaitResponse()
                } catch (e: Exception) {
                    // Other HTTP statuses and non-I/O exceptions propagate at once to the outer
                    // catch.
                    val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                    if (attempt == maxRetries - 1 || !retryable) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // A header of "5" gives 5 + 10 = 15, which is raised to the 100 ms
                                // floor. A non-numeric header leaves the quadratic delay
                                // unchanged.
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (_: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                }
            }
            // This is reached only if the loop body never runs, that is, when maxRetries is zero
            // or less.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        if (response.isSuccessful) {
            if (response.isSuccessful) {
                // A null body throws here, and the outer catch turns that into a Failure.
                val resp = response.body()!!
                // The body carries its own status code, and only 0 counts as success, even on HTTP
                // 2xx.
                if (resp.code == 0) {
                    return Success(resp.data)
                } else {
                    return Failure(
                        NetAppException(code = resp.code, message = resp.message)
                    )
                }
            } else {
                throw HttpException(response)
            }
        } else {
            return Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        // The final rethrown attempt error ends up here too, so this function returns a Result
        // instead of throwing.
        return Failure(NetAppException(e))
    }
}
