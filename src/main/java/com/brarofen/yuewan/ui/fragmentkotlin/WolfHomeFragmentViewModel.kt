/*
 * Loads home-screen data over Retrofit for a fragment and exposes it as LiveData and a StateFlow.
 * Each public method launches in viewModelScope and awaits a private suspend helper. The helper
 * builds a Call from CommonServiceFactory, awaits it on Dispatchers.IO and turns the outcome into
 * a Success or Failure. Back on the scope's dispatcher, the public method writes that result into
 * the shared holders. Both home-page loaders write the same data and failure holders, so whichever
 * finishes last decides what observers see, while the main-task loader writes no holder at all.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.MainTaskInfo
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.service.WolfCallApiService
import com.brarofen.yuewan.service.YueWanService

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Observers read wolfHomeData, leftBtnData and failureLiveData; only the coroutines launched below
 * write them, assigning .value after the IO work has returned.
 */
class WolfHomeFragmentViewModel : ViewModel() {

    // 私有的MutableLiveData
    private val _wolfHomeData = MutableLiveData<WolfHomeData>()
    // 公开的LiveData只读
    val wolfHomeData: LiveData<WolfHomeData> get() = _wolfHomeData

    // 使用StateFlow处理左侧按钮数据
    private val _leftBtnData = MutableStateFlow<List<WolfHomeButton>>(emptyList())
    /**
     * Starts as an empty list, so collectors get a value before any request finishes; only
     * getHomePage updates it.
     */
    val leftBtnData: StateFlow<List<WolfHomeButton>> = _leftBtnData.asStateFlow()

    /**
     * Receives the exception of each failed home-page request from either loader and is not
     * cleared by a later success.
     */
    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> get() = _failureLiveDataLiveData

    /**
     * On success this stores the whole page and, separately, the left buttons, falling back to an
     * empty list when buttons or its left list is null.
     */
    fun getHomePage() {
        viewModelScope.launch {
            when (val result = getHomePageData()) {
                is Success -> {
                    val data = result.get()
                    _wolfHomeData.value = data
                    _leftBtnData.value = data.buttons?.left ?: emptyList()
                }
                is Failure -> {
                    // 处理异常
                    val exception = result.exception
                    // The helpers only build Failure around NetAppException, so each failure they
                    // return shows a toast, using the fallback text when the message is null.
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = exception
                }
            }
        }
    }

    /**
     * 获取主任务信息
     */
    fun getMainTaskInfo() {
        // The main-task result is matched, but neither branch touches any field, so calling this
        // only performs the request.
        viewModelScope.launch {
            when (val result = getMainTaskData()) {
                is Success -> {
                }
                is Failure -> {
                }
            }
        }
    }

    /**
     * Failure handling is the same as in getHomePage, but success replaces only the page data;
     * leftBtnData keeps whatever it held before.
     */
    fun getEijiHomePage() {
        viewModelScope.launch {
            when (val result = getHomePageEijiData()) {
                is Success -> {
                    _wolfHomeData.value = result.get()
                }
                is Failure -> {
                    // 处理异常
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = exception
                }
            }
        }
    }

    /**
     * 主页
     */
    private suspend fun getHomePageData(): Result<WolfHomeData> = withContext(Dispatchers.IO) {
        // A fresh service and Call are created on every invocation, and this line sits outside the
        // try, so an exception while creating them propagates out of the helper instead of
        // becoming a Failure.
        val call = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java).getWolfHomePage()
        try {
            // 执行网络请求，配置重试参数
            val maxRetries = 1
            val baseDelayMillis = 100L
            // With maxRetries = 1 the first pass has attempt 0, and a failure there meets attempt
            // == maxRetries - 1 and is rethrown, so no second request is made; a larger maxRetries
            // would let 429 and IOException failures retry.
            var attempt = 0
            var response: Response<BaseResp<WolfHomeData>>
            while (true) {
                if (attempt >= maxRetries) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // The backoff grows with the square of the attempt: attempt 0 waits 0 ms, attempt
                // 1 waits 100 ms and attempt 2 waits 400 ms.
                var delayMillis = attempt * attempt * baseDelayMillis
                try {
                    // 已执行过的请求需要克隆后才能再次执行
                    response = (if (call.isExecuted) call.clone() else call).awaitResponse()
                    break
                } catch (e: Exception) {
                    // 只对 429 和 IO 异常重试，最后一次直接抛出
                    if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        // The rethrown exception leaves the loop, and the outer catch turns it
                        // into Failure(NetAppException(e)).
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // The header is parsed as a number, 10 is added, and the result is
                                // used as milliseconds with a floor of baseDelayMillis: "2" gives
                                // 12, raised to 100 ms, while "500" gives 510 ms. A non-numeric
                                // header leaves the quadratic delay in place.
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMillis)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                    attempt++
                }
            }

            // 处理响应结果
            try {
                // A 2xx response with a null body makes the !! throw, and the inner catch reports
                // that as a Failure; a non-2xx status becomes a Failure wrapping
                // HttpException(response).
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val baseResp = response.body()!!
                    // Code 0 in the response envelope means success and yields its data; any other
                    // code puts the server's code and message into the NetAppException.
                    if (baseResp.code == 0) {
                        Success(baseResp.data)
                    } else {
                        Failure(NetAppException(code = baseResp.code, message = baseResp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            // This catches whatever escapes the retry loop and response mapping, so those failures
            // reach the caller as a Result rather than as a thrown exception.
            Failure(NetAppException(e))
        }
    }

    /**
     * Request, retry and envelope handling are the same as in getHomePageData, using the
     * getWolfHomeEijiPage call instead.
     */
    private suspend fun getHomePageEijiData(): Result<WolfHomeData> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java).getWolfHomeEijiPage()
        try {
            // 执行网络请求，配置重试参数
            val maxRetries = 1
            val baseDelayMillis = 100L
            var attempt = 0
            var response: Response<BaseResp<WolfHomeData>>
            while (true) {
                if (attempt >= maxRetries) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                var delayMillis = attempt * attempt * baseDelayMillis
                try {
                    // 已执行过的请求需要克隆后才能再次执行
                    response = (if (call.isExecuted) call.clone() else call).awaitResponse()
                    break
                } catch (e: Exception) {
                    // 只对 429 和 IO 异常重试，最后一次直接抛出
                    if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMillis)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                    attempt++
                }
            }

            // 处理响应结果
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val baseResp = response.body()!!
                    if (baseResp.code == 0) {
                        Success(baseResp.data)
                    } else {
                        Failure(NetAppException(code = baseResp.code, message = baseResp.message))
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
    }

    /**
     * 获取主任务信息的私有方法
     */
    private suspend fun getMainTaskData(): Result<MainTaskInfo> = withContext(Dispatchers.IO) {
        // The flow matches the home-page helpers, typed for MainTaskInfo and built from
        // YueWanService.
        val call: Call<BaseResp<MainTaskInfo>> = CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java).getMainTaskInfo()
        try {
            val maxRetries = 1
            val baseDelayMillis = 100L
            var attempt = 0
            var response: Response<BaseResp<MainTaskInfo>>
            while (true) {
                if (attempt >= maxRetries) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                var delayMillis = attempt * attempt * baseDelayMillis
                try {
                    // 已执行过的请求需要克隆后才能再次执行
                    response = (if (call.isExecuted) call.clone() else call).awaitResponse()
                    break
                } catch (e: Exception) {
                    // 只对 429 和 IO 异常重试，最后一次直接抛出
                    if (attempt == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMillis)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayMillis)
                    attempt++
                }
            }

            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val baseResp = response.body()!!
                    if (baseResp.code == 0) {
                        Success(baseResp.data)
                    } else {
                        Failure(NetAppException(code = baseResp.code, message = baseResp.message))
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
    }
}
