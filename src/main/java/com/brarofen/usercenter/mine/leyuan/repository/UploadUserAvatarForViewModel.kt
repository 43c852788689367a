/*
 * Uploads the given RequestBody as the user's avatar through ApiUserCenterService and maps the
 * reply to Success carrying UploadUserAvatarEntity, or to Failure. The request is created once and
 * run in a retry loop that clones it once it has been executed. Exceptions from the loop or from
 * reading the response become Failure wrapping NetAppException. A non-2xx status becomes Failure
 * of an HttpException.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 上传用户头像
 *
 */
suspend fun uploadUserAvatarForViewModel(
    body: RequestBody
): Result<UploadUserAvatarEntity> {
    val call = CommonServiceFactory.getInstance()
        .createService(ApiUserCenterService::class.java)
        .uploadUserAvatarForViewModel(body)
    val maxRetries = 1
    val initialDelay = 100L
    lateinit var response: Response<BaseResp<UploadUserAvatarEntity>>
    try {
        var attempt = 0
        while (true) {
            // This check runs before each attempt. Because attempt 0 either breaks or rethrows, it
            // is passed only if the loop were to run beyond maxRetries.
            if (attempt >= maxRetries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            var delayTime = attempt * attempt * initialDelay
            try {
                // A call can only be executed once, so a retry runs on a copy
                val current = if (call.isExecuted) call.clone() else call
                response = current.awaitResponse()
                break
            } catch (e: Exception) {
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
                            // A numeric Retry-After value plus 10 is used, but never below
                            // initialDelay. For example, "5" gives 15, which is raised to 100. A
                            // value that is not a number keeps the squared delay.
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
        return Failure(NetAppException(e))
    }
    return try {
        if (response.isSuccessful) {
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // If a 2xx reply has a null body, !! throws, and the catch below turns that into
            // Failure. A body code of 0 counts as success, and any other code is returned as
            // Failure with the server's code and message.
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
