/*
 * Loads the home page data and publishes it for the UI. getHomeData launches in viewModelScope and
 * fetches on the IO dispatcher through getHomePageData. On success it sets wolfHomeData and pushes
 * the left button list into leftBtnData. On failure it posts the error to failureLiveData. The
 * fetch turns every outcome, thrown exceptions included, into a Success or Failure result.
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
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException
import retrofit2.awaitResponse

class New2HomeViewModel :ViewModel(){

    private val _wolfHomeData = MutableLiveData<WolfHomeData>()
    val wolfHomeData: LiveData<WolfHomeData> = _wolfHomeData


    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData

    // 单独用于左侧按钮数据的流
    private val _leftBtnData = MutableStateFlow<List<WolfHomeButton>>(emptyList())
    /**
     * Starts as an empty list and is reset to empty when the response has no buttons or no left
     * group, so collectors never see null.
     */
    val leftBtnData = _leftBtnData.asStateFlow()

    /**
     * Each call launches its own request, so when calls overlap, the one that finishes last sets
     * the values.
     */
    fun getHomeData() {
        viewModelScope.launch {
            when (val result = getHomePageData()) {
                is Success -> {
                    val data= result.get()
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher, and the IO work has already finished inside getHomePageData.
                    _wolfHomeData.value = data
                    _leftBtnData.value = data.buttons?.left ?: emptyList() // 提取左侧按钮
                }

                is Failure -> {
                    result.exception.let {
                        // Only a NetAppException shows a toast, with a generic text when its
                        // message is null, but every failure still reaches failureLiveData.
                        if (it is NetAppException){
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                    _failureLiveDataLiveData.value = result.exception
                }
            }
        }
    }

    // 执行IO操作
    private suspend fun getHomePageData(): Result<WolfHomeData> = withContext(Dispatchers.IO) {
        var apiService = CommonServiceFactory.getInstance().createCommonService(WolfCallApiService::class.java)
        val call = apiService.getWolfHomePage2()
        try {
            // With maxRetries at 1 the loop runs once, for retryCount 0, so the wait is 0 ms and
            // any exception is rethrown by the last-attempt test. With a higher limit the wait
            // grows as retryCount squared times 100 ms, for example 400 ms when retryCount is 2.
            val maxRetries = 1
            val initialDelay = 100L
            var response = run {
                for (retryCount in 0 until maxRetries) {
                    // 重试间隔按次数平方递增
                    var delayTime = retryCount * retryCount * initialDelay
                    try {
                        // A Retrofit Call can run only once, so a call that has already executed
                        // is cloned before it is awaited again.
                        val currentCall = if (call.isExecuted) call.clone() else call
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        // 仅对 429 和网络异常重试
                        if (retryCount == maxRetries - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // Adds 10 to the header number and keeps at least 100, so a
                                    // Retry-After of 5 waits 100 ms and one of 200 waits 210 ms. A
                                    // non-numeric header, such as an HTTP date, keeps the computed
                                    // wait.
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayTime)
                    }
                }
                // Reached only when the loop ends without returning or throwing, which requires
                // maxRetries of 0 or less.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here and is turned into a Failure by the outer catch.
                val baseResp = response.body()!!
                // A body code of 0 means success, and any other code becomes a NetAppException
                // carrying the server's code and message.
                if (baseResp.code == 0) Success(baseResp.data) else (Failure(
                    NetAppException(code = baseResp.code, message = baseResp.message)))
            } else {
                Failure(NetAppException(exception = HttpException(response)))
            }
        } catch (e: Exception) {
            // Every exception from the block, including the rethrown last attempt, ends here as a
            // Failure instead of escaping the coroutine.
            Failure(NetAppException(exception = e))
        }
    }


}
