/*
 * Fetches one page of members of a team from the IM server for the given page, limit and type, and
 * returns it as a Result. The call goes through an inline single-attempt retry block. The HTTP
 * status and the BaseResp code, where 0 means success, then decide between Success and Failure,
 * and thrown exceptions are wrapped in NetAppException. A successful body is rebuilt as a new
 * TeamMembersResp whose member list is copied into a mutable list, and null data or a null list
 * becomes a Failure.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.ui.data.model.TeamMembersResp
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun fetchRemoveTeamMembersServer(
    teamId: String,
    page: Int,
    limit: Int,
    type: Int,
): Result<TeamMembersResp> = coroutineScope {
    val result: Result<TeamMembersResp?> = try {
        val call = IMServer.getIMApiService().fetchTeamMembersServer(
            teamId, page, limit,
            type
        )
        // Retries only on IO errors or HTTP 429, honouring a Retry-After header
        val response: Response<BaseResp<TeamMembersResp>> = run {
            val times = 1
            val initialDelay = 100L
            var attempt = 0
            while (attempt < times) {
                // Backoff grows with the square of the attempt number: 0 ms for attempt 0, 100 ms
                // for attempt 1 and 400 ms for attempt 2.
                var delayTime = attempt * attempt * initialDelay
                try {
                    val actualCall = if (call.isExecuted) call.clone() else call
                    return@run actualCall.awaitResponse()
                } catch (e: Exception) {
                    // An HttpException counts as retryable only with status 429, and any other
                    // exception only if it is an IOException; the final attempt always rethrows.
                    if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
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
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // The body is taken as non-null once the status is successful; a null body throws
                // here and is caught below.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    // A non-zero server code becomes a Failure carrying that code and the server's
                    // message.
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
    if (result.isSuccess) {
        // Null data or a null list is reported to the caller as a Failure rather than thrown.
        val resp = result.get()
            ?: return@coroutineScope Failure(NetAppException(NullPointerException("data is null")))
        Success(
            TeamMembersResp(
                list = (resp.list
                    ?: return@coroutineScope Failure(NetAppException(NullPointerException("list is null"))))
                    .toMutableList(),
                is_owner = resp.is_owner,
                mute = resp.mute,
                level = resp.level,
                group_avatar = resp.group_avatar,
                announcement_data = resp.announcement_data,
                is_manager = resp.is_manager,
                manager_num = resp.manager_num,
                add_manager_num = resp.add_manager_num,
            )
        )
    } else {
        // The Failure's existing exception is passed through unchanged rather than wrapped again.
        Failure(result.asFailure().exception)
    }
}
