/*
 * Sends a third-party account binding in two requests. The first is a check request built from
 * ThirdLoginInfo, and it returns a ThirdAccountBindingBean. The second is a bind request that
 * needs the token and avatar from that bean, so it follows the first. Both methods put string
 * parameters in a map and send the call on Dispatchers.IO through the same inline retry block.
 * Each then maps the response envelope's code to Success or to a Failure wrapping a
 * NetAppException. No state is kept between calls.
 */
package com.brarofen.usercenter.setting.bindaccount.data.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.umen.login.ThirdLoginInfo
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.setting.entity.ThirdAccountBindingBean
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

object BindThirdRepository {
    /**
     * Returns Success with the server's data when the HTTP status is 2xx and the body code is 0. A
     * non-zero code, a non-2xx status or an exception thrown inside the IO block is returned as a
     * Failure holding a NetAppException.
     */
    suspend fun bindThirdPlatform(
        thirdLoginInfo: ThirdLoginInfo,
        bindPlatformType: Int
    ): Result<ThirdAccountBindingBean> {
        val params: HashMap<String, String> = HashMap()
        params["openid"] = thirdLoginInfo.openId
        // A null token or unionid is sent as an empty string rather than being left out of the
        // map.
        params["token"] = thirdLoginInfo.token?:""
        params["name"] = thirdLoginInfo.userName
        params["iconurl"] = thirdLoginInfo.iconUrl
        // Only 1 maps to "weixin"; any other value, such as 0 or 2, sends "qq".
        params["appname"] = if (bindPlatformType == 1) "weixin" else "qq"
        params["type"] = "chkuser"
        params["unionid"] = thirdLoginInfo.unionId?:""

        return withContext(Dispatchers.IO) {
            val service = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            val call = service.thirdPlatformBinding(params)
            try {
                // With times = 1 the loop runs once as attempt 0 with a delay of 0. Because
                // attempt == times - 1 holds, any exception is rethrown to the outer catch.
                val times = 1
                val initialDelay = 100L
                // Retries only on HTTP 429 or I/O errors, honouring Retry-After when present
                val execute = run retry@{
                    for (attempt in 0 until times) {
                        // The delay grows with the square of the attempt: attempt 2 with
                        // initialDelay 100 gives 2 * 2 * 100 = 400 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so a later attempt runs a
                            // clone of it.
                            val request = if (call.isExecuted) call.clone() else call
                            return@retry request.awaitResponse()
                        } catch (e: Exception) {
                            // Only an HTTP 429 or an IOException counts as retryable; any other
                            // exception is rethrown at once.
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == times - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        // The header value is parsed as a number, increased by 10
                                        // and raised to at least initialDelay. For example, "5"
                                        // gives 15, which becomes 100. A non-numeric value leaves
                                        // the squared delay in place.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                    }
                    // The run block must end in a value or a throw. This line is reached only if
                    // the loop runs zero times.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }

                if (execute.isSuccessful) {
                    // isSuccessful means a 2xx status. A null body makes !! throw, and the outer
                    // catch turns that into a Failure.
                    val body = execute.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    // A non-2xx response is wrapped as an HttpException built from that response.
                    Failure(NetAppException(HttpException(execute)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * Returns Success(true) when the server accepts the binding and discards the response data.
     */
    suspend fun continueBindThirdPlatform(
        bindBean: ThirdAccountBindingBean
    ): Result<Boolean> {
        val params: HashMap<String, String> = HashMap()
        val token = bindBean.token
        val avatar = bindBean.avatar

        // If either value is null, no request is sent and a Failure with a default NetAppException
        // is returned.
        if (token != null && avatar != null) {
            params["token"] = token
            params["avatar"] = avatar
            params["type"] = "binduser"

            // Uses the same request, retry and envelope mapping as bindThirdPlatform, giving a
            // Result over the response data.
            val execute = withContext(Dispatchers.IO) {
                val service = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                val call = service.continueThirdPlatformBinding(params)
                try {
                    val times = 1
                    val initialDelay = 100L
                    // Retries only on HTTP 429 or I/O errors, honouring Retry-After when present
                    val execute = run retry@{
                        for (attempt in 0 until times) {
                            var delayTime = attempt * attempt * initialDelay
                            try {
                                val request = if (call.isExecuted) call.clone() else call
                                return@retry request.awaitResponse()
                            } catch (e: Exception) {
                                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                                if (attempt == times - 1 || !retryable) {
                                    throw e
                                }
                                if (e is HttpException) {
                                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                                        try {
                                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                        } catch (ignored: NumberFormatException) {
                                        }
                                    }
                                }
                                delay(delayTime)
                            }
                        }
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }

                    if (execute.isSuccessful) {
                        val body = execute.body()!!
                        if (body.code == 0) {
                            Success(body.data)
                        } else {
                            Failure(NetAppException(code = body.code, message = body.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(execute)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            }

            return when (execute) {
                is Success -> Success(true)
                is Failure -> {
                    // The cast holds because every Failure built in the block above wraps a
                    // NetAppException. Only its code and message are passed on.
                    val exception = execute.exception as NetAppException
                    Failure(NetAppException(code = exception.code, message = exception.message))// 重新包装信息
                }
            }
        } else {
            return Failure(NetAppException())
        }
    }

}
