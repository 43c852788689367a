/*
 * Uploads one image for the user's photo wall as a RequestBody through ApiUserCenterService and
 * returns Success with UploadUserPhotoEntity or a Failure. A single call is built, then executed
 * inside a retry loop that reuses a clone for any attempt after the first. Once a response is
 * held, its HTTP status and then the body's code decide the result. Every exception ends as
 * Failure wrapping NetAppException.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 上传照片墙图片
 *
 */
suspend fun uploadUserProfilePhotoForViewModel(
    body: RequestBody
): Result<UploadUserPhotoEntity> {
    val call = CommonServiceFactory.getInstance()
        .createService(ApiUserCenterService::class.java)
        .uploadUserProfilePhotoForViewModel(body)
    val maxRetries = 1
    val initialDelay = 100L
    lateinit var response: Response<BaseResp<UploadUserPhotoEntity>>
    try {
        var attempt = 0
        while (true) {
            if (attempt >= maxRetries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // The delay is attempt squared times 100 ms: 0 ms for attempt 0, 100 ms for attempt 1.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A call can only be executed once, so a retry runs on a copy
                val current = if (call.isExecuted) call.clone() else call
                response = current.awaitResponse()
                break
            } catch (e: Exception) {
                // The exception is rethrown on the final attempt, for an HttpException other than
                // 429, or for anything that is not an IOException. When maxRetries is 1, this is
                // true for any exception at attempt 0.
                if (attempt == maxRetries - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    // The server may ask for a longer wait before the next attempt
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
    } catch (e: Exception) {
        // An exception from the awaited call, or from the guard above, leaves the function here,
        // so response is never read unset.
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // A 2xx reply without a body throws here through !!, and the outer catch returns that
            // as Failure.
            val resp = response.body()!!
            if (resp.code == 0) {
                Success(resp.data)
            } else {
                Failure(NetAppException(code = resp.code, message = resp.message))
            }
        } else {
            // A non-2xx status is wrapped in HttpException without reading the body.
            Failure(NetAppException(HttpException(response)))
        }
    } catch (e: Exception) {
        Failure(NetAppException(e))
    }
}
