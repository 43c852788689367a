/*
 * Wraps three user-center endpoints (fetching a phone number, requesting a message code and
 * closing a captain qualification) as suspending calls that return Result instead of throwing.
 * Each method switches to Dispatchers.IO, creates the service from CommonServiceFactory, runs the
 * Retrofit call through executeWithRetry, then unpacks the response. A transport error, a non-2xx
 * status, a missing body or a nonzero body code each becomes a Failure wrapping NetAppException.
 * The object holds no state of its own, and the service is looked up again on every call.
 */
package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.setting.bindaccount.data.model.MobileEntity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object CaptainRepository {

    // Awaits the call (cloning it if it was already executed); only HTTP 429 and I/O errors are retried
    private suspend inline fun <T> Call<T>.executeWithRetry(
        times: Int = 1,
        initialDelay: Long = 100
    ): Response<T> {
        // With the default times of 1 the loop runs once, and any exception is rethrown because
        // the first attempt is also the last.
        for (attempt in 0 until times) {
            // Quadratic backoff: with initialDelay 100, attempt 0 waits 0 ms, attempt 1 waits 100
            // ms and attempt 2 waits 400 ms, unless Retry-After overrides it.
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts run a clone that
                // carries the same request.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                // Rethrows on the last attempt, on an HttpException whose code is not 429, and on
                // any other exception that is not an IOException.
                if (attempt == times - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header's numeric value plus 10 becomes the delay in
                            // milliseconds, floored at initialDelay, so "50" gives 100 ms and
                            // "500" gives 510 ms. A non-numeric value keeps the quadratic delay.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayMs)
            }
        }
        // Only reached when times is 0 or negative, since otherwise every iteration either returns
        // or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * Returns the phone number entity carried in the body's data field when the body code is 0.
     */
    suspend fun getCloseQualificationPhoneNumber(): Result<MobileEntity> {
        return withContext(Dispatchers.IO) {
            // Exceptions from service creation or from the retried call become a Failure before
            // any response is inspected.
            val response = try {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getCloseQualificationPhoneNumber().executeWithRetry()
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
            try {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        // A successful response with a null body throws here, and the catch below
                        // turns that into a Failure.
                        val respBean = response.body()!!
                        // Code 0 is the only body code mapped to Success. Any other code is
                        // reported with the server's code and message.
                        if (respBean.code == 0) {
                            return@withContext Success(respBean.data)
                        } else {
                            return@withContext Failure(
                                NetAppException(
                                    code = respBean.code,
                                    message = respBean.message
                                )
                            )
                        }
                    } else
                        throw HttpException(response)
                } else {
                    // A non-2xx status is wrapped in an HttpException so callers can read the
                    // status from the Failure.
                    val netAppException = NetAppException(exception = HttpException(response))
                    return@withContext Failure(netAppException)
                }
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
        }
    }

    /**
     * Requests a message code and follows the same unpacking as getCloseQualificationPhoneNumber,
     * returning RespNoData on success.
     */
    suspend fun getCloseQualificationMsgCode(phoneNumber: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val response = try {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getCloseQualificationMsgCode().executeWithRetry()
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
            try {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val respBean = response.body()!!
                        if (respBean.code == 0) {
                            return@withContext Success(respBean.data)
                        } else {
                            return@withContext Failure(
                                NetAppException(
                                    code = respBean.code,
                                    message = respBean.message
                                )
                            )
                        }
                    } else
                        throw HttpException(response)
                } else {
                    val netAppException = NetAppException(exception = HttpException(response))
                    return@withContext Failure(netAppException)
                }
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
        }
    }


    /**
     * Sends phoneMsgCode to close the captain qualification. The result is mapped to Success or
     * Failure exactly as in the two methods above.
     */
    suspend fun closeCaptainQualification(
        phoneMsgCode: String
    ): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val response = try {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .closeCaptainQualification(phoneMsgCode).executeWithRetry()
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
            try {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val respBean = response.body()!!
                        if (respBean.code == 0) {
                            return@withContext Success(respBean.data)
                        } else {
                            return@withContext Failure(
                                NetAppException(
                                    code = respBean.code,
                                    message = respBean.message
                                )
                            )
                        }
                    } else
                        throw HttpException(response)
                } else {
                    val netAppException = NetAppException(exception = HttpException(response))
                    return@withContext Failure(netAppException)
                }
            } catch (e: Exception) {
                val netAppException = NetAppException(exception = e)
                return@withContext Failure(netAppException)
            }
        }
    }
}
