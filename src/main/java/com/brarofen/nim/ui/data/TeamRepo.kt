package com.brarofen.nim.ui.data

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.ui.data.model.CreateTeamResp
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object TeamRepo {

    /**
     * 通过服务端创建群组
     */
    suspend fun createTeam(members: List<String>, teamName: String, teamAvatar: String, ): Result<CreateTeamResp> =
        withContext(Dispatchers.IO) {
            // The member list is sent as one JSON array string.
            val json = GsonUtil.toJson(members)
            val call = IMServer.getIMApiService()
                .createTeam(teamName, json , teamAvatar)
            try {
                val response = executeWithRetry(call)
                if (response.isSuccessful) {
                    if (!response.isSuccessful) throw HttpException(response)
                    val resp = response.body()!!
                    // Code 0 means success; any other code keeps the server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Every exception, including the one thrown by a null body, becomes a Failure, so
                // callers never see a throw.
                Failure(NetAppException(e))
            }
        }

    /**
     * Dismissal goes through the server, not the SDK.
     */
    suspend fun dismissTeam(teamId: String) : Result<RespNoData> = withContext(Dispatchers.IO) {
        TeamRepo.dismissTeamByServer(teamId)
    }

    /**
     * 通过云信 SDK 解散群组
     */
    suspend fun dismissTeamBySdk(teamId: String): Boolean = suspendCoroutine { coroutine ->
        NIMClient.getService(TeamService::class.java)
            .dismissTeam(teamId)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(result: Void?) {
                    coroutine.resume(true)
                }

                // A failure code and an exception both resume with false, so callers cannot tell
                // them apart.
                override fun onFailed(code: Int) {
                    coroutine.resume(false)
                }

                override fun onException(exception: Throwable) {
                    coroutine.resume(false)
                }
            })
    }

    /**
     * 通过服务端解散群组
     */
    suspend fun dismissTeamByServer(teamId: String): Result<RespNoData> = withContext(Dispatchers.IO) {

        val call = IMServer.getIMApiService()
            .removeGroupByServer(teamId)
        try {
            val response = executeWithRetry(call)
            if (response.isSuccessful) {
                if (!response.isSuccessful) throw HttpException(response)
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

    private suspend inline fun <T> executeWithRetry(call: Call<T>): Response<T> {
        val maxAttempts =1
        val baseDelayMs = 100L

        repeat(maxAttempts) { attempt ->
            try {
                // A Retrofit Call can run only once, so a call that has already been executed is
                // cloned before each new attempt.
                return (if (call.isExecuted) call.clone() else call).awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 and I/O errors are retried; any other exception is rethrown at
                // once.
                val shouldRetry = when (e) {
                    is HttpException -> e.code() == 429
                    is IOException -> true
                    else -> false
                }

                if (!shouldRetry || attempt == maxAttempts - 1) {
                    throw e
                }

                // The wait grows with the square of the attempt index; attempt 2 waits 100 * 2 * 2
                // = 400 ms.
                var delayMs = baseDelayMs * attempt * attempt
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // 在 Retry-After 的基础上多等 10，且不少于基础延迟
                            val retryAfterMs = retryAfter.toLong() + 10
                            // Example: a Retry-After of "5" gives 5 + 10 = 15, which is raised to
                            // the 100 ms floor.
                            delayMs = retryAfterMs.coerceAtLeast(baseDelayMs)
                        } catch (_: NumberFormatException) {
                            // 解析失败使用默认延迟
                        }
                    }
                }

                delay(delayMs)
            }
        }

        // Reached only when maxAttempts is zero or less, because every pass through the loop
        // otherwise returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
