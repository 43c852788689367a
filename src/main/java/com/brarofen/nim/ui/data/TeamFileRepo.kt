/*
 * Wraps four team-file endpoints of the IM API service as suspend functions that return Result
 * instead of throwing. Each method builds one Retrofit call, moves to Dispatchers.IO, and runs the
 * call through an inline retry block. It then maps the outcome in a fixed way. An HTTP 2xx with
 * body code 0 becomes Success(data), and any other body code becomes Failure carrying the server's
 * code and message. A non-2xx status, or any exception raised after the call is built, becomes
 * Failure wrapping it. The object holds no state, so the methods do not depend on each other or on
 * call order.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.ui.data.model.TeamFileListResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Stateless singleton: the methods keep everything in locals, so concurrent calls share nothing
 * here.
 */
object TeamFileRepo {

    /**
     * Fetches one page of a team's files, with the page size fixed at 20 in the service call.
     */
    suspend fun getTeamFileList(teamId: String, page: Int): Result<TeamFileListResp> {
        return withContext(Dispatchers.IO) {
            // The call is built before the try, so an exception from getIMApiService or from
            // building the call is not turned into a Failure and propagates out of withContext to
            // the caller.
            val call = IMServer.getIMApiService().getTeamFileList(teamId, page, 20)
            try {
                // With maxRetries at 1 the loop runs once with attempt 0, which equals maxRetries
                // - 1. Any exception from the first request is therefore rethrown at once and no
                // delay is taken; the backoff below only runs if this value is raised.
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header.
                val response: Response<BaseResp<TeamFileListResp>> = run {
                    for (attempt in 0 until maxRetries) {
                        // Quadratic backoff from the attempt index: attempt 0 gives 0 ms, attempt
                        // 1 gives 100 ms and attempt 2 gives 400 ms.
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so every later attempt
                            // runs a fresh clone of the same request.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            // Gives up on the last attempt, on an HttpException whose status is
                            // not 429, and on any exception that is not an IOException. Only 429
                            // responses and I/O failures reach the wait below.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                // A missing or empty header keeps the backoff delay computed
                                // above.
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value is taken as milliseconds, plus 10, and
                                        // raised to at least initialDelay. For example, "3" gives
                                        // 13, which is raised to 100, while "250" gives 260. A
                                        // non-numeric value such as an HTTP date throws
                                        // NumberFormatException, which is ignored so the backoff
                                        // stays.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // Reached only when the loop runs zero times, that is when maxRetries is 0 or
                    // less. The outer catch turns it into a Failure.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    // awaitResponse returns a Response for any HTTP status, so the status class is
                    // checked here rather than relying on an exception.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A 2xx with no body, such as a 204, makes this throw
                        // NullPointerException, which the catch below turns into a Failure.
                        val resp = response.body()!!
                        // Body code 0 is the server's success marker; any other value is an
                        // application error, even though HTTP succeeded.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // For non-2xx statuses, the HttpException keeps the response so its status
                        // and body stay available inside the Failure.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Receives whatever the retry block rethrows, such as an IOException or a non-429
                // HttpException, and wraps it the same way as mapping errors.
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * Deletes a team file by its id. It follows the same build, retry and mapping steps as
     * getTeamFileList, but Success carries RespNoData.
     */
    suspend fun deleteTeamFile(id: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            // As in the other methods, an exception here escapes the try blocks and reaches the
            // caller uncaught.
            val call = IMServer.getIMApiService().deleteTeamFile(id)
            try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header.
                val response: Response<BaseResp<RespNoData>> = run {
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // After a failed first attempt, isExecuted is true, so a retry sends a
                            // clone of the delete request.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            // delay suspends without blocking the IO thread and throws if the
                            // coroutine is cancelled while waiting.
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body on a 2xx delete also ends up as a Failure through the catch
                        // below.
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
        }
    }

    /**
     * Searches a team's files by the keyword kw and returns one page of 20, in the same shape as
     * getTeamFileList.
     */
    suspend fun searchTeamFileList(
        teamId: String,
        kw: String,
        page: Int
    ): Result<TeamFileListResp> {
        return withContext(Dispatchers.IO) {
            // kw is passed to the service unchanged; no trimming or empty check is done here.
            val call = IMServer.getIMApiService().searchTeamFileList(teamId, kw, page, 20)
            try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header.
                val response: Response<BaseResp<TeamFileListResp>> = run {
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            // Each search page is a separate call, so retries repeat only this
                            // page.
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The same Retry-After rule applies: for example, "0"
                                        // gives 10, which is raised to initialDelay, so the wait
                                        // is 100 ms.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val resp = response.body()!!
                        // An empty result page still arrives here as code 0 and becomes a Success.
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
        }
    }

    /**
     * Sends a check request for the file with this id, with the same retry and result mapping as
     * deleteTeamFile.
     */
    suspend fun checkTeamFile(id: Int): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val call = IMServer.getIMApiService().checkTeamFile(id)
            try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header.
                val response: Response<BaseResp<RespNoData>> = run {
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            // As in the other methods, with maxRetries at 1 this condition is true
                            // on the first attempt, so the exception goes straight to the outer
                            // catch.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // This can be reached only with a non-positive maxRetries, because every loop
                    // pass either returns or throws.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // No body is read on this path, so a non-2xx status never reaches the code
                        // check above.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // This is the last handler, so checkTeamFile reports all failures after the call
                // is built as a Failure and does not throw.
                Failure(NetAppException(e))
            }
        }
    }

}
