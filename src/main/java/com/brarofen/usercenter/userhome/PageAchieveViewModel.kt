/*
 * Loads a user's achievement tabs and achievement list from the user-center service and exposes
 * them as LiveData for the page. Each public request launches in viewModelScope and calls a
 * private suspend loader. The loader runs the Retrofit call on the IO dispatcher and turns every
 * outcome into a Success or Failure. The result is then published on the main thread. Successful
 * data goes to its own LiveData, and every failure goes to one shared failure LiveData.
 */
package com.brarofen.usercenter.userhome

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
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.userhome.entity.AchieveData
import com.brarofen.usercenter.userhome.entity.AchieveTabsData

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.awaitResponse

class PageAchieveViewModel : ViewModel() {
    /**
     * Both requests write here, so this value alone does not show which request failed.
     */
    private val _failureLiveData = MutableLiveData<Throwable>() // 请求失败
    val failureLiveData: LiveData<Throwable> = _failureLiveData

    private val _AchieveListData = MutableLiveData<AchieveData>()
    val achieveListData: LiveData<AchieveData> = _AchieveListData

    private val _AchieveTabData = MutableLiveData<AchieveTabsData>()
    val achieveTabData: LiveData<AchieveTabsData> = _AchieveTabData

    /** 用户成就标签 **/
    fun getUserAchieveTab() {
        // viewModelScope runs on the main dispatcher, so the value assignments below happen on the
        // main thread, and clearing the ViewModel cancels the request.
        viewModelScope.launch {
            when (val result = getUserAchieveTabData()) {
                is Success -> _AchieveTabData.value = result.get()
                is Failure -> {
                    val err = result.exception
                    // Every Failure built by the loaders wraps its cause in NetAppException, so
                    // the toast shows for each failure, using the fallback text when the message
                    // is null.
                    if (err is NetAppException) {
                        BaseToastUtils.show(err.message ?: "数据异常")
                    }
                    // Published for every failure, whether or not a toast was shown.
                    _failureLiveData.value = err
                }
            }
        }
    }

    /** 用户成就列表 **/
    fun getUserAchieveList(uid: Int, typeId: Int) {
        viewModelScope.launch {
            // Each call overwrites the previously published list, even when typeId differs.
            when (val result = getUserAchieveListData(uid, typeId)) {
                is Success -> _AchieveListData.value = result.get()
                is Failure -> {
                    val err = result.exception
                    if (err is NetAppException) {
                        BaseToastUtils.show(err.message ?: "数据异常")
                    }
                    _failureLiveData.value = err
                }
            }
        }
    }

    /** 成就信息 **/
    fun getAchieveLists(): AchieveData? {
        // Returns the last list published by getUserAchieveList, or null before the first success;
        // it starts no request.
        return achieveListData.value
    }

    /** 用户成就标签 **/
    private suspend fun getUserAchieveTabData(): Result<AchieveTabsData> {
        // Service creation, the network call and parsing all run off the main thread, and the
        // Result comes back on the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            val service = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
            val call = service.getAchievesTab()
            try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on IO errors or HTTP 429, honouring a Retry-After header
                val response = run retry@{
                    for (attempt in 0 until maxRetries) {
                        // Backoff is attempt squared times initialDelay: attempt 0 waits 0 ms,
                        // attempt 1 waits 100 ms, and attempt 2 would wait 400 ms.
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so a call that has
                            // already run is cloned to get a fresh one for the same request.
                            val request = if (call.isExecuted) call.clone() else call
                            return@retry request.awaitResponse()
                        } catch (e: Exception) {
                            // Rethrows on the last attempt, on an HTTP error other than 429, and
                            // on any other exception that is not an IOException; the outer catch
                            // turns it into a Failure.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A Retry-After of "500" gives 510, and any value below 90
                                        // is raised to 100; a non-numeric header keeps the squared
                                        // backoff.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // keep the computed backoff delay
                                    }
                                }
                            }
                        }
                        delay(delayMs)
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body makes the !! throw, and the catch below turns that into a
                        // Failure.
                        val resp = response.body()!!
                        // A body code of 0 means success; any other code becomes a NetAppException
                        // with that code and the server message, even though HTTP succeeded.
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        // A non-2xx HTTP status is wrapped so the caller still receives a
                        // NetAppException.
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                // Catches exceptions from creating the call or from the retry block, so callers
                // receive a Failure instead of an exception.
                Failure(NetAppException(e))
            }
        }
    }

    /** 用户成果列表 **/
    private suspend fun getUserAchieveListData(
        uid: Int,
        achieveId: Int,
    ): Result<AchieveData> {
        // Uses the same pipeline as the tab loader; only the service call differs, and uid and
        // achieveId pass through unchanged.
        return withContext(Dispatchers.IO) {
            val service: ApiUserCenterService = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
            val call = service.getAchievesList(uid, achieveId)
            try {
                val maxRetries = 1
                val initialDelay = 100L
                // Retries only on IO errors or HTTP 429, honouring a Retry-After header
                val response = run retry@{
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            return@retry request.awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // keep the computed backoff delay
                                    }
                                }
                            }
                        }
                        delay(delayMs)
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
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

}
