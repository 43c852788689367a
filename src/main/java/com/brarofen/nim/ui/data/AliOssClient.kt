/*
 * Fetches temporary STS credentials from the API and turns them into a configured OSS client,
 * delivered as a cold Flow that runs on the IO dispatcher. Each collection sends the token request
 * once, maps the HTTP status and body code into Success or Failure, and on success emits an
 * OSSClient bound to AliOssRepo's domain. On any failure it emits null, so collectors must handle
 * a null client. The Failure's cause is not passed on.
 */
package com.brarofen.nim.ui.data

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.ui.data.model.OssTokenResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import retrofit2.http.GET
import retrofit2.http.Headers

class AliOssClient(private val context: Context) {

    private interface OssTokenApiService {
        @Headers("Domain-Name: BASE_URL_U")
        @GET("Oss/sts?format=json")
        fun getOssToken(): Call<BaseResp<OssTokenResp>>
    }

    companion object {
        /**
         * This is a getter, so the domain is read from AliOssRepo each time a client is built.
         */
        private val aliOssDomain : String
            get() = AliOssRepo.aliOssDomain
    }

    /**
     * Nothing runs until the flow is collected. Each collection repeats the token request and
     * emits one value, unless an exception escapes after the token step.
     */
    fun providerOssClient(): Flow<OSSClient?> {
        return flow {
            val call = CommonServiceFactory.getInstance()
                .createService(OssTokenApiService::class.java).getOssToken()
            // Exceptions from the request loop or the response handling all end up here as a
            // Failure wrapping NetAppException, so none of them reach the collector.
            val callResult: Result<OssTokenResp?> = try {
                val times = 1
                val initialDelay = 100L
                var response: Response<BaseResp<OssTokenResp>>? = null
                var attempt = 0
                // With times at 1 the loop runs once and the first exception is rethrown. A larger
                // times would retry only on HTTP 429 or an IOException.
                while (attempt < times) {
                    // The backoff grows quadratically: attempt 0 waits 0 ms, attempt 1 waits 100
                    // ms and attempt 2 waits 400 ms.
                    var delayMillis = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so any later attempt runs a
                        // clone.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        response = currentCall.awaitResponse()
                        break
                    } catch (e: Exception) {
                        // 只有 429 或网络异常才重试，最后一次直接抛出
                        if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The Retry-After value plus 10, floored at initialDelay: "5"
                                    // gives 15 and then 100, while "300" gives 310. A non-numeric
                                    // header keeps the backoff delay.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                    attempt++
                }
                val tokenResponse = response ?: throw IllegalStateException("Unknown exception from executeWithRetry")
                try {
                    if (tokenResponse.isSuccessful) {
                        if (!tokenResponse.isSuccessful) {
                            throw HttpException(tokenResponse)
                        }
                        // A missing body throws here, and the catch below turns it into a Failure.
                        val resp = tokenResponse.body()!!
                        // A body code of 0 means success. Any other code becomes a Failure
                        // carrying the server's code and message, even on HTTP 2xx.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(code = resp.code, message = resp.message))
                        }
                    } else {
                        // A non-2xx HTTP status is wrapped with the raw response.
                        Failure(NetAppException(HttpException(tokenResponse)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }

            if (callResult.isSuccess) {
                val resp = callResult.get()
                val onSTSGetCredential = OSSStsTokenCredentialProvider(
                    resp!!.AccessKeyId,
                    resp.AccessKeySecret,
                    resp.SecurityToken
                )
                // Both timeouts are 15000 ms.
                val conf = ClientConfiguration()
                conf.connectionTimeout = 15 * 1000 // 连接超时
                conf.socketTimeout = 15 * 1000 // socket超时
                conf.maxConcurrentRequest = 9 // 最大并发请求数
                conf.maxErrorRetry = 2 // 失败后最大重试次数
                // The application context is passed so the client does not keep a reference to the
                // caller's context.
                val oss = OSSClient(
                    context.applicationContext,
                    aliOssDomain,
                    onSTSGetCredential, conf
                )

                emit(oss)
            } else {
                // A null emission tells the collector that the credentials could not be obtained.
                emit(null)
            }
        }.flowOn(Dispatchers.IO)
    }
}
