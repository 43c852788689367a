/*
 * Fetches shop data from the user-center API and turns each reply into a Success or Failure
 * result. Each public method builds its Retrofit call from the shared service factory and awaits
 * it on the IO dispatcher through executeWithRetry. It then checks the outcome in a fixed order: a
 * thrown exception, a non-2xx status, a missing body, a nonzero envelope code and finally the
 * payload. Exceptions raised along this path are wrapped in NetAppException inside a Failure, and
 * the object keeps no state between calls.
 */
package com.brarofen.usercenter.shop.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.RecommendListData
import com.brarofen.usercenter.shop.entity.ShoppingServiceDataResp
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.SubShoppingServiceDataResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

object UserCenterShopRepository {

    // Awaits the call, retrying on HTTP 429 or I/O errors; a Retry-After header overrides the backoff.
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // Backoff grows with the square of the attempt index. With initialDelay 100, a failed
        // attempt 0 waits 0 ms, attempt 1 waits 100 ms and attempt 2 waits 400 ms before the next
        // try. With the default maxRetries of 1 the loop runs once, so any failure is rethrown at
        // once.
        for (attempt in 0 until maxRetries) {
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so a call that was already executed is cloned
                // to send the same request again.
                val currentCall = if (call.isExecuted) call.clone() else call
                return currentCall.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 and I/O failures count as retryable. Any other exception, or a
                // failure on the last attempt, goes straight to the caller.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value is read as a number, increased by 10 and used as
                            // milliseconds, but never below initialDelay: a value of 2 gives 12,
                            // which is raised to 100 ms. A non-numeric value leaves the squared
                            // backoff in place.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMs)
            }
        }
        // This line is reached only when maxRetries is zero or negative, because the last pass of
        // the loop always returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * Runs the network work on the IO dispatcher and returns network and body errors as a Failure
     * rather than throwing them.
     */
    suspend fun getShopInfo(): Result<ShoppingServiceDataResp> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getShopInfo()
        // Exceptions from executeWithRetry, including a retryable error on its last attempt,
        // become a Failure before any body is read.
        val response = try {
            executeWithRetry(call)
        } catch (e: Exception) {
            return@withContext Failure(NetAppException(e))
        }
        return@withContext try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    // A successful status with no body makes the !! throw, and the outer catch
                    // turns that into a Failure.
                    val resp = response.body()!!
                    // A code of 0 in the envelope marks success. Any other code is passed on
                    // together with the server's message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    }else{
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                // A non-2xx status is wrapped in an HttpException, which keeps the response,
                // status included, inside the Failure.
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Follows the same flow as getShopInfo, but for the common shop index payload.
     */
    suspend fun getCommonShopIndex(): Result<CommonShopIndexData> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getCommonShopIndex()
        val response = try {
            executeWithRetry(call)
        } catch (e: Exception) {
            return@withContext Failure(NetAppException(e))
        }
        return@withContext try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    }else{
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Follows the same flow as getShopInfo. The call goes to the service's getShopRecommend
     * endpoint and yields the recommend list data.
     */
    suspend fun getRecommendList(): Result<RecommendListData> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getShopRecommend()
        val response = try {
            executeWithRetry(call)
        } catch (e: Exception) {
            return@withContext Failure(NetAppException(e))
        }
        return@withContext try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    }else{
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Passes type and navi unchanged to the service call; the result mapping matches getShopInfo.
     */
    suspend fun getShopInfoByType(type:String, navi:String): Result<SubShoppingServiceDataResp> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getShopInfoByType(type, navi)
        val response = try {
            executeWithRetry(call)
        } catch (e: Exception) {
            return@withContext Failure(NetAppException(e))
        }
        return@withContext try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    }else{
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Works like getShopInfoByType, but the envelope's data is a plain list of
     * SubShoppingServiceData, returned as is. A code of 0 with an empty list is still a Success.
     */
    suspend fun getShopInfoByTypeV2(type:String, navi:String): Result<List<SubShoppingServiceData>> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .getShopInfoByTypeV2(type, navi)
        val response = try {
            executeWithRetry(call)
        } catch (e: Exception) {
            return@withContext Failure(NetAppException(e))
        }
        return@withContext try {
            if (response.isSuccessful) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    }else{
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    throw HttpException(response)
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

}
