/*
 * Fetches the account's bind status and certification state from the user-center service, turning
 * each HTTP response into a Success or Failure result. Both suspending calls run on the IO
 * dispatcher and follow the same steps: send the request inside a retry loop, then unwrap the
 * response body by its code field. getBindAccountState maps the raw entity and caches it in a
 * state flow. The synchronous getters read only that cache, so they return the empty defaults
 * until a fetch has succeeded. checkIsCertify leaves the cache alone and reports every failure as
 * false.
 */
package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.setting.bindaccount.data.model.BindStatusEntity
import com.brarofen.usercenter.setting.bindaccount.data.model.BindStatusSourceEntity
import com.brarofen.usercenter.setting.bindaccount.data.model.CheckCertifyResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

object BindAccountManagerRepository {

    // 当前绑定账户状态
    private val _bindStatusEntity = MutableStateFlow(BindStatusEntity.empty)

    /**
     * 获取已绑定的账户信息
     */
    suspend fun getBindAccountState(): Result<BindStatusEntity> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .getBindAccountStatus()
        // 执行网络请求并获取结果
        val result: Result<BindStatusSourceEntity?> = try {
            // 请求失败时按次数重试，429 时参考 Retry-After 头
            val response = run {
                val times = 1
                val initialDelay = 100L
                // attempt runs from 0 to times - 1, and the last attempt rethrows instead of
                // waiting.
                var attempt = 0
                while (attempt < times) {
                    // The delay grows with the square of the attempt, so attempt 2 would wait 2 *
                    // 2 * 100 = 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so a repeat has to use a
                        // fresh clone.
                        return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                    } catch (e: Exception) {
                        // Only HTTP 429 and I/O errors count as retryable; any other exception is
                        // rethrown at once.
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        if (attempt == times - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header is read as a number, plus 10, with 100 as the
                                    // minimum: "2" gives 100 and "500" gives 510. A non-numeric
                                    // value keeps the quadratic delay.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                    attempt++
                }
                // Reached only if the loop ends without returning or throwing.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here, and the catch below turns that into a Failure.
                    val body = response.body()!!
                    // Code 0 in the body marks success. Any other code becomes a Failure carrying
                    // the body's code and message but no cause.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    // A non-2xx HTTP status is wrapped as the cause.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // Catches exceptions the retry block rethrows, such as non-retryable errors.
            Failure(NetAppException(e))
        }
        // 如果请求成功，更新绑定状态并返回数据
        return@withContext if (result is Success) {
            // A success with null data becomes a bare Failure and leaves the cache unchanged.
            val bindStatusEntity = result.get()?.mapToBindStatusEntity()
                ?: return@withContext Failure(NetAppException())
            _bindStatusEntity.value = bindStatusEntity
            Success(bindStatusEntity)
        } else { // 如果请求失败，返回失败
            // The failure carries no data, so it is passed on as is, with its cause, code and message.
            @Suppress("UNCHECKED_CAST")
            (result as Result<BindStatusEntity>)
        }
    }

    /**
     * 检查用户是否已认证
     */
    suspend fun checkIsCertify(): Result<Boolean> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createCommonService(ApiUserCenterService::class.java)
            .checkCertify()
        // Uses the same request, retry and unwrapping steps as getBindAccountState.
        val result: Result<CheckCertifyResp?> = try {
            // 请求失败时按次数重试，429 时参考 Retry-After 头
            val response = run {
                val times = 1
                val initialDelay = 100L
                var attempt = 0
                while (attempt < times) {
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                    } catch (e: Exception) {
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        if (attempt == times - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (_: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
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
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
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
        // True only when is_certify is exactly 1. Null data, any other value and any failure all
        // give Success(false), so callers cannot tell an error apart from an uncertified user.
        return@withContext when (result) {
            is Success -> if (result.get()?.is_certify == 1) Success(true) else Success(false)
            else -> Success(false)
        }
    }

    /**
     * 判断是否已绑定手机号
     */
    fun isBindPhone(): Boolean {
        // Like the other getters, reads the cache without a network call.
        return _bindStatusEntity.value.isBindPhone
    }

    /**
     * 判断是否已绑定QQ
     */
    fun isBindQQ(): Boolean {
        return _bindStatusEntity.value.isBindQQ
    }

    /**
     * 判断是否已绑定微信
     */
    fun isBindWeChat(): Boolean {
        return _bindStatusEntity.value.isBindWeChat
    }

    /**
     * 判断是否已绑定银行卡
     */
    fun isBindBank(): Boolean {
        return _bindStatusEntity.value.isBindBank
    }

    /**
     * 获取绑定的手机号
     */
    fun getPhoneNumber(): String {
        return _bindStatusEntity.value.phoneNumber
    }

    /**
     * 获取脱敏后的手机号
     */
    fun getMaskPhoneNumber(): String {
        return _bindStatusEntity.value.maskPhoneNumber
    }

    /**
     * 获取解绑的提示语
     */
    fun getUnbindTips(): String {
        return _bindStatusEntity.value.untips
    }

    /**
     * 判断是否为队长
     */
    fun isCaptain(): Boolean {
        // Returns the flag mapped from the source's teacher field.
        return _bindStatusEntity.value.isTeacher
    }

    // 将原始数据实体转换为绑定状态实体
    private fun BindStatusSourceEntity.mapToBindStatusEntity(): BindStatusEntity {
        // Phone counts as bound when mobile is non-empty. The other flags are true only for the
        // exact value 1, and null strings become "".
        return BindStatusEntity(
            isBindPhone = !mobile.isNullOrEmpty(),
            phoneNumber = mobile ?: "",
            maskPhoneNumber = phone ?: "",
            isBindQQ = qq == 1,
            isBindWeChat = wx == 1,
            isBindBank = bank == 1,
            isTeacher = teacher == 1,
            untips = untips ?: ""
        )
    }
}
