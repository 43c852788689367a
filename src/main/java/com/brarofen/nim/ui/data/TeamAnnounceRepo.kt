/*
 * Wraps five team-announcement requests on the IM API service as suspend functions: create,
 * modify, page listing, delete and detail lookup. Each one switches to Dispatchers.IO and builds a
 * Retrofit Call from IMServer.getIMApiService(). It sends the call through an inline attempt loop,
 * then unwraps the server envelope into a Result rather than throwing. An envelope code of 0
 * yields Success with its data. Any other code, a non-2xx status, a missing body or an exception
 * yields Failure carrying a NetAppException, and no state is kept between calls.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.nim.ui.data.model.AnnouncementDetailResp
import com.brarofen.nim.ui.data.model.TeamAnnounceListResp

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Each member moves to Dispatchers.IO itself, so callers only need a coroutine and may call from
 * any dispatcher.
 */
object TeamAnnounceRepo {

    /**
     * Posts a new announcement for teamId, passing both payload strings unchanged to
     * createTeamAnnounceByServer; the result is Success with the envelope data or Failure, and the
     * request is sent once, as the loop settings below show.
     */
    suspend fun createTeamAnnounce(
        teamId: String,
        jsonArrayUploadAnnounce: String,
        msg_announcement: String
    ): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            // The outer catch turns any exception from building the call or escaping the attempt
            // loop into Failure, so callers never see a throw from here.
            try {
                val call = IMServer.getIMApiService()
                    .createTeamAnnounceByServer(
                        teamId,
                        jsonArrayUploadAnnounce,
                        msg_announcement
                    )
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After
                val response = run retry@{
                    // With maxRetries of 1 the loop runs only attempt 0, which is also the last
                    // attempt, so any exception is rethrown at once and no wait ever happens.
                    val maxRetries = 1
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so any pass after the
                            // first sends a clone of the same request.
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            // awaitResponse resumes with the Response for every HTTP status,
                            // including 429, so here a rate-limit status reaches the isSuccessful
                            // check below; only transport failures such as IOException reach the
                            // catch.
                            return@retry attemptCall.awaitResponse()
                        } catch (e: Exception) {
                            // An HttpException counts as retryable only for status 429; any other
                            // exception counts only if it is an IOException, such as a timeout or
                            // dropped connection.
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            // Non-retryable errors and the last attempt propagate out of the run
                            // block to the outer catch.
                            if (attempt == maxRetries - 1 || !retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value is read as a number, padded by 10,
                                        // floored at initialDelay and passed to delay as
                                        // milliseconds: "5" gives 100 and "250" gives 260. A
                                        // non-numeric value is ignored and the squared-attempt
                                        // delay stays.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // Reached only if maxRetries were 0 or less, since every pass returns or
                    // throws; it also gives the run block a non-returning end so its value is the
                    // Response.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    // isSuccessful means a 2xx status; any other status is wrapped as an
                    // HttpException inside Failure in the else branch.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) throw HttpException(response)
                        // A 2xx with no body makes !! throw, and the surrounding catch turns that
                        // into Failure.
                        val resp = response.body()!!
                        // The envelope code, not the HTTP status, decides the outcome: 0 is
                        // success, and any other value becomes a NetAppException carrying the
                        // server's code and message.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * Updates announcement announceId through modifyAnnouncementByServer with the same two payload
     * strings; the flow and single send match createTeamAnnounce.
     */
    suspend fun modifyTeamAnnounce(
        announceId: String,
        jsonArrayUploadAnnounce: String,
        msg_announcement: String
    ): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            try {
                val call = IMServer.getIMApiService()
                    .modifyAnnouncementByServer(
                        announceId,
                        jsonArrayUploadAnnounce,
                        msg_announcement
                    )
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After
                val response = run retry@{
                    // maxRetries of 1 again means one send with no waits; a 429 comes back as a
                    // Response and ends up in the non-2xx branch.
                    val maxRetries = 1
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // Clone guard as in createTeamAnnounce; with one pass the original
                            // call is always the one sent.
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            return@retry attemptCall.awaitResponse()
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            // delay suspends the coroutine rather than blocking an IO thread.
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) throw HttpException(response)
                        // A null body on a 2xx response throws here and becomes Failure through
                        // the catch below.
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // A non-2xx status such as 404 or 500 is reported as Failure wrapping an
                        // HttpException built from this response.
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * Same result handling as createTeamAnnounce, with up to three attempts as this read is safe
     * to repeat. Success carries the list response for one page.
     */
    suspend fun getTeamAnnounceList(teamId: String, page: Int): Result<TeamAnnounceListResp> =
        withContext(Dispatchers.IO) {
            // The page number goes to getTeamAnnounceList together with a fixed third argument of
            // 20.
            try {
                val call = IMServer.getIMApiService()
                    .getTeamAnnounceList(teamId, page, 20)
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After
                val response = run retry@{
                    // There are three passes. A failure on attempt 0 waits 0*0*100 = 0 ms, a
                    // failure on attempt 1 waits 1*1*100 = 100 ms, and a failure on attempt 2 is
                    // rethrown. A Retry-After header replaces those waits.
                    val maxRetries = 3
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            val attemptResponse = attemptCall.awaitResponse()
                            // awaitResponse does not throw on HTTP status, so a 429 is turned into
                            // an HttpException here to enter the retry path; other non-2xx
                            // responses are returned and handled below.
                            if (attemptResponse.code() == 429) throw HttpException(attemptResponse)
                            return@retry attemptResponse
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            // After three 429s the HttpException escapes to the outer catch, so
                            // that Failure wraps the exception instead of coming from the non-2xx
                            // branch.
                            if (attempt == maxRetries - 1 || !retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // For example, Retry-After "0" gives 10, which is raised
                                        // to 100 ms.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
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
                        if (!response.isSuccessful) throw HttpException(response)
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            // Success carries resp.data, typed as the list response for the
                            // requested page.
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                // Catches failures from creating the call, exhausted retries and non-retryable
                // exceptions such as a JSON conversion error.
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * Same result handling as createTeamAnnounce, with up to three attempts. Success carries no
     * data beyond the envelope.
     */
    suspend fun deleteTeamAnnounce(announceId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            try {
                val call = IMServer.getIMApiService()
                    .deleteTeamAnnounce(announceId)
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After
                val response = run retry@{
                    // Same schedule as getTeamAnnounceList: up to three sends, with waits of 0 ms
                    // and then 100 ms unless Retry-After sets them.
                    val maxRetries = 3
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // Each retry clones the call, because the original was consumed by the
                            // first send.
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            val attemptResponse = attemptCall.awaitResponse()
                            // A 429 is raised as an HttpException so the catch can read its
                            // Retry-After header through e.response().
                            if (attemptResponse.code() == 429) throw HttpException(attemptResponse)
                            return@retry attemptResponse
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            // The wait happens only after a retryable failure that is not on the
                            // last attempt.
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) throw HttpException(response)
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            // On delete, success depends only on envelope code 0; the data value
                            // carries nothing further.
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // Non-2xx statuses other than 429 are not retried and arrive here as
                        // Failure.
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * Same result handling as createTeamAnnounce, with up to three attempts as this read is safe
     * to repeat. Success carries the detail response for one announcement.
     */
    suspend fun lookAnnounceDetail(announcementId: String): Result<AnnouncementDetailResp> =
        withContext(Dispatchers.IO) {
            try {
                // The announcementId is passed unchanged to lookAnnounceDetail, and no check is
                // made for an empty id.
                val call = IMServer.getIMApiService()
                    .lookAnnounceDetail(announcementId)
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After
                val response = run retry@{
                    // Three passes with squared backoff, as in getTeamAnnounceList.
                    val maxRetries = 3
                    val initialDelay = 100L
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val attemptCall = if (call.isExecuted) call.clone() else call
                            val attemptResponse = attemptCall.awaitResponse()
                            // Only status 429 is converted to an exception; a 503, for example, is
                            // returned at once and becomes Failure without a retry.
                            if (attemptResponse.code() == 429) throw HttpException(attemptResponse)
                            return@retry attemptResponse
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            // The computed wait is at least 0 ms on attempt 0 and at least 100 ms
                            // whenever Retry-After held a number.
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) throw HttpException(response)
                        val resp = response.body()!!
                        // Success carries resp.data, the detail response for the announcement.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // HTTP-level failure keeps the response inside the HttpException, so
                        // callers can inspect the status and headers.
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                // Any exception thrown out of the attempt loop or call construction ends here as
                // Failure, keeping the function non-throwing.
                Failure(NetAppException(exception = e))
            }
        }
}
