/*
 * Keeps one process-wide copy of the home page data and fetches it through a Retrofit call with
 * retries. preload and getHomeData both lead into fetchHomeData, which holds the mutex so only one
 * request runs at a time and checks the cache again inside the lock. A successful result is stored
 * in cachedHomeData, while failures come back as Failure and leave the cache as it was. preload
 * reads isLoading and the cache to skip redundant launches, and clearCache makes the next
 * non-forced call fetch again.
 */
package com.brarofen.yuewan.repository

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.service.WolfCallApiService

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 狼人杀游戏主页数据仓库
 * 
 * 负责管理游戏主页数据的获取、缓存和管理。
 * 
 */
object WolfHomeRepository {

    /**
     * 缓存的游戏主页数据
     */
    @Volatile
    private var cachedHomeData: WolfHomeData? = null

    /**
     * 加载状态标记
     */
    @Volatile
    private var isLoading = false

    /**
     * 协程作用域
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 互斥锁，防止并发请求
     */
    private val mutex = Mutex()

    /**
     * 提前加载游戏主页数据（预热）
     * 
     * 提前获取数据并缓存。
     * 
     */
    @JvmStatic
    fun preload() {
        // This check takes no lock, so two close calls may both launch, but the second then gets
        // the cache from the recheck in fetchHomeData if the first succeeded.
        if (isLoading || cachedHomeData != null) return

        // The Result is dropped here, and later callers read the stored data through the cache.
        scope.launch {
            fetchHomeData(forceRefresh = false)
        }
    }

    /**
     * 获取游戏主页数据
     * 
     * 如果已有缓存数据则直接返回，否则发起网络请求。
     * 
     * 
     * @param forceRefresh 是否强制刷新（忽略缓存）
     * @return 结果包含游戏主页数据或异常
     */
    suspend fun getHomeData(forceRefresh: Boolean = false): Result<WolfHomeData> {
        // 如果有缓存且不强制刷新，直接返回缓存
        if (!forceRefresh && cachedHomeData != null) {
            return Success(cachedHomeData!!)
        }

        // With forceRefresh true, both cache checks are skipped and a network request is always
        // made.
        return fetchHomeData(forceRefresh)
    }

    /**
     * 获取缓存的游戏主页数据
     * 
     * 仅返回已缓存的数据，如果没有缓存则返回 null。
     * 不会发起网络请求。
     * 
     * 
     * @return 缓存的数据，如果没有缓存则返回 null
     */
    fun getCachedHomeData(): WolfHomeData? {
        return cachedHomeData
    }

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearCache() {
        cachedHomeData = null
    }

    /**
     * 从网络获取游戏主页数据
     * 
     * @param forceRefresh 是否强制刷新
     * @return 结果
     */
    private suspend fun fetchHomeData(forceRefresh: Boolean): Result<WolfHomeData> = mutex.withLock {
        // 双重检查：防止并发请求
        if (!forceRefresh && cachedHomeData != null) {
            // A caller that waited on the lock while another fetch succeeded gets that data here
            // instead of making a second request.
            return@withLock Success(cachedHomeData!!)
        }

        // isLoading is only true while the lock is held and is cleared in the finally block below.
        isLoading = true
        try {
            val result = withContext(Dispatchers.IO) {
                // The call is built once, and every retry below reuses it or a clone of it.
                val call = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java).getWolfHomePage()
                try {
                    // 带重试执行请求
                    val response = run {
                        val maxRetries = 3
                        val initialDelay = 100L // 毫秒

                        // There are three attempts, numbered 0, 1 and 2.
                        for (attempt in 0 until maxRetries) {
                            try {
                                // A Retrofit Call can run only once, so the second and third
                                // attempts use a clone.
                                val actualCall = if (call.isExecuted) call.clone() else call
                                return@run actualCall.awaitResponse()
                            } catch (e: Exception) {
                                // 如果是最后一次尝试，抛出异常
                                if (attempt == maxRetries - 1) {
                                    // After the third failure the exception reaches the outer
                                    // catch and becomes a Failure.
                                    throw e
                                }

                                // 检查是否应该重试：429 (Too Many Requests) 和网络错误应该重试
                                val shouldRetry = if (e is HttpException) e.code() == 429 else e is IOException
                                if (shouldRetry) {
                                    // 计算等待时间（指数退避）
                                    var delayTime = initialDelay * (attempt * attempt).toLong()

                                    // 如果是 429 错误，尝试使用 Retry-After 头
                                    if (e is HttpException) {
                                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                                        if (!retryAfter.isNullOrEmpty()) {
                                            try {
                                                // Retry-After is read as a number, given 10 more and
                                                // used as milliseconds, never below 100. A value of
                                                // 2 gives 100 and 500 gives 510, and text that does
                                                // not parse keeps the computed delay.
                                                val retryAfterMs = retryAfter.toLong() + 10
                                                delayTime = maxOf(retryAfterMs, initialDelay)
                                            } catch (ignored: NumberFormatException) {
                                                // 如果解析失败，使用计算出的延迟
                                            }
                                        }
                                    }

                                    // 等待后重试
                                    delay(delayTime)
                                } else {
                                    // 不应该重试的错误，直接抛出
                                    throw e
                                }
                            }
                        }

                        // This is only reachable if the loop ends without returning or throwing.
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    if (response.isSuccessful) {
                        // A null body makes !! throw, and the catch below turns that into a
                        // Failure.
                        val apiResponse = response.body()!!
                        // Code 0 in the response envelope means success, and any other code
                        // becomes a Failure carrying the server's code and message.
                        if (apiResponse.code == 0) {
                            val data = apiResponse
                            Success(data.data)
                        } else {
                            Failure(NetAppException(code = apiResponse.code, message = apiResponse.message))
                        }
                    } else {
                        // A non-2xx response is wrapped as an HttpException failure.
                        Failure(NetAppException(exception = HttpException(response)))
                    }
                } catch (e: Exception) {
                    // Every exception here, including one rethrown by the retry loop, is returned
                    // as a Failure instead of propagating.
                    Failure(NetAppException(exception = e))
                }
            }
            
            // 缓存成功的结果
            if (result is Success) {
                // Only success replaces the cache, so a failed forced refresh keeps the older
                // data.
                cachedHomeData = result.get()
            }
            
            return@withLock result
        } finally {
            // This runs on success, failure or cancellation, so preload is never left blocked.
            isLoading = false
        }
    }
}
