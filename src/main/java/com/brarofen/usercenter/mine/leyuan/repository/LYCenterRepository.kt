/*
 * Wraps user-center HTTP endpoints as suspend functions. Each one switches to the IO dispatcher,
 * builds a Retrofit Call from a freshly created ApiUserCenterService, and hands it to
 * requestWithRetry. executeWithRetry awaits the call, cloning it if it has already run, and may
 * pause and try again. requestWithRetry then unwraps the BaseResp envelope into Success with its
 * data, or into Failure carrying a NetAppException. Errors while awaiting or unwrapping come back
 * as Failure, except coroutine cancellation, which is rethrown. The object keeps no state between
 * calls.
 */
package com.brarofen.usercenter.mine.leyuan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.IndexUserInfoBean
import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import com.brarofen.usercenter.mine.leyuan.bean.LYCertifyCheckResp
import com.brarofen.usercenter.mine.leyuan.bean.LYPersonPageResp
import com.brarofen.usercenter.mine.wolf.bean.UserWolfGameInfoBean
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object LYCenterRepository {
    /**
     * The Call is built inside withContext, so service creation also runs on the IO dispatcher. An
     * exception thrown by createService happens before requestWithRetry and is not turned into a
     * Failure.
     */
    suspend fun getPersonalPage(): Result<LYPersonPageResp> = withContext(Dispatchers.IO) {
        requestWithRetry(
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getPersonalPage()
        )
    }
    /**
     * Follows the same pattern as getPersonalPage; only the endpoint and the decoded data type
     * differ.
     */
    suspend fun getBottomItemData(): Result<UCenterHomeListBean.DataBean> = withContext(Dispatchers.IO) {
        requestWithRetry(
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).myUcLeYuanHomeList()
        )
    }

    suspend fun aliyCardCheck(): Result<LYCertifyCheckResp> {
        return withContext(Dispatchers.IO) {
            // The explicit Call type pins T to LYCertifyCheckResp. The argument 1 is forwarded to
            // the endpoint unchanged.
            val call: Call<BaseResp<LYCertifyCheckResp>> = CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService::class.java).aliyCardCheck(1)
            requestWithRetry(call)
        }
    }

    suspend fun getAppInfoForViewModel(): Result<UserProfileEntity> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getAppInfoForViewModel()
            )
        }
    }

    suspend fun getCardsInfoForViewModel(): Result<NewCardBean> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getCardsInfoForViewModel()
            )
        }
    }

    /**
     * The caller builds the RequestBody; it is forwarded to the endpoint as given.
     */
    suspend fun uploadUserAvatarForViewModel(body: RequestBody): Result<UploadUserAvatarEntity> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .uploadUserAvatarForViewModel(body)
            )
        }
    }

    suspend fun uploadUserProfilePhotoForViewModel(body: RequestBody): Result<UploadUserPhotoEntity> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .uploadUserProfilePhotoForViewModel(body)
            )
        }
    }

    /**
     * The map goes straight to the endpoint. A RespNoData result only tells the caller that the
     * envelope code was 0.
     */
    suspend fun deleteUserProfilePhotoForViewModel(requestBoyMap: Map<String, Any>): Result<com.brarofen.commonnet.model.RespNoData> {
        return withContext(Dispatchers.IO) {
            val call: Call<BaseResp<RespNoData>> = CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService::class.java)
                .deleteUserProfilePhotoForViewModel(requestBoyMap)
            requestWithRetry(call)
        }
    }

    suspend fun editUserProfileDataForViewModel(requestBoyMap: HashMap<String, Any>): Result<com.brarofen.commonnet.model.RespNoData> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .editUserProfileDataForViewModel(requestBoyMap)
            )
        }
    }

    /**
     * type, value and add are forwarded in that order with no checks.
     */
    suspend fun updateUserInfoForViewModel(
        type: String,
        value: String,
        add: String
    ): Result<com.brarofen.commonnet.model.RespNoData> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .updateUserInfoForViewModel(type, value, add)
            )
        }
    }

    suspend fun saveUserSampleProfileForViewModel(
        uid: Int,
        result: String
    ): Result<com.brarofen.commonnet.model.RespNoData> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .saveUserSampleProfileForViewModel(uid, result)
            )
        }
    }

    /**
     * The four fixed arguments are passed through unchanged on every call.
     */
    suspend fun getIndexUserInfo(): Result<IndexUserInfoBean> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getIndexUserInfo("app", "android", 1, 2)
            )
        }
    }

    suspend fun getUserWolfGameInfo(): Result<UserWolfGameInfoBean> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getUserWolfGameInfo()
            )
        }
    }

    /**
     * uid is forwarded to getUserHomeInfo without validation.
     */
    suspend fun getUserHomeInfoServer(uid: Int): Result<UserHomeInfoEntity> {
        return withContext(Dispatchers.IO) {
            requestWithRetry(
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .getUserHomeInfo(uid)
            )
        }
    }

    // Runs the call with retries and maps the BaseResp envelope to Success / Failure.
    private suspend fun <T> requestWithRetry(
        call: Call<BaseResp<T>>,
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Result<T> {
        // maxRetries and initialDelay are passed through. With the defaults of 1 and 100,
        // executeWithRetry rethrows the first failure, so every public method here makes a single
        // attempt.
        return try {
            val response = executeWithRetry(call, maxRetries, initialDelay)
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A 2xx response with no body throws a NullPointerException here, which the
                    // catch below turns into a Failure.
                    val resp = response.body()!!
                    // Business success is code 0 in the envelope, separate from HTTP status. For
                    // example, HTTP 200 with code 1001 becomes a Failure carrying 1001 and the
                    // server message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    // For a non-2xx status, the response is wrapped in an HttpException so callers
                    // can read the status and error body.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (err: Exception) {
                Failure(NetAppException(err))
            }
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            Failure(NetAppException(err))
        }
    }

    // Retries only on HTTP 429 or I/O errors; a Retry-After header overrides the quadratic backoff.
    private suspend fun <T> executeWithRetry(call: Call<T>, maxRetries: Int, initialDelay: Long): Response<T> {
        // attempt is the zero-based index of the current try; the loop allows at most maxRetries
        // tries.
        var attempt = 0
        while (attempt < maxRetries) {
            // This is quadratic backoff from the attempt index. With initialDelay 100, the waits
            // after attempts 0, 1 and 2 are 0, 100 and 400 ms.
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later tries use a clone carrying the same
                // request.
                val target = if (call.isExecuted) call.clone() else call
                return target.awaitResponse()
            } catch (err: Exception) {
                // Only HTTP 429 and IOExceptions count as retryable; anything else is rethrown at
                // once.
                val retryable = if (err is HttpException) err.code() == 429 else err is IOException
                // On the last allowed attempt the error is rethrown instead of waiting, so no
                // delay is spent on a try that will not happen.
                if (attempt == maxRetries - 1 || !retryable) {
                    throw err
                }
                if (err is HttpException) {
                    val retryAfter = err.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // Retry-After is read as a plain number, increased by 10 and floored
                            // at initialDelay, then used as milliseconds. For example, "2" gives
                            // 12, which is raised to 100. A non-numeric value such as an HTTP date
                            // fails to parse, and the quadratic delay is kept.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                // delay suspends without blocking the IO thread and ends early if the coroutine is
                // cancelled.
                delay(delayMs)
            }
            attempt++
        }
        // This is reached only when maxRetries is 0 or less and the loop never runs;
        // requestWithRetry reports it as a Failure.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

}
