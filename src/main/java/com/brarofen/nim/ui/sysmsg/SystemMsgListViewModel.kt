/*
 * Loads paged system messages of one type and checks whether a knighthood upgrade popup should
 * appear, publishing each outcome to the UI as a SystemMsgListShareFlow event. loadSystemMsgList
 * picks the page from the load action and curPage. fetchSystemMsgListServer then builds the
 * Retrofit call, and fetchFlowData runs it through executeWithRetry and unwraps the BaseResp
 * envelope into Success or Failure. Both public methods launch in viewModelScope, so pending work
 * stops when the ViewModel is cleared.
 */
package com.brarofen.nim.ui.sysmsg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.bean.IsKnighthoodShowBean
import com.brarofen.nim.service.ImNetApiService
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.SystemMsgListResp

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class SystemMsgListViewModel : ViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is dropped rather
     * than kept for a later collector.
     */
    private val _uiShareFlow = MutableSharedFlow<SystemMsgListShareFlow>()
    val uiShareFlow: SharedFlow<SystemMsgListShareFlow> = _uiShareFlow.asSharedFlow()
    /**
     * Last page loaded successfully; a refresh resets it to 1 and only a non-empty load-more page
     * advances it.
     */
    private var curPage = 1

    fun loadSystemMsgList(systemMsgType: Int, action: LoadDataAction) {
        viewModelScope.launch {
            // Refresh always asks for page 1; load-more asks for the page after the last loaded
            // one, e.g. curPage 3 requests page 4.
            val pageIndex = if (action == LoadDataAction.Refresh) 1 else curPage + 1
            when (val serverResult = fetchSystemMsgListServer(systemMsgType, pageIndex)) {
                is Success -> {
                    // A null list is handled the same as an empty page.
                    val data = serverResult.get().list?.toMutableList() ?: mutableListOf()
                    when (action) {
                        LoadDataAction.Refresh -> {
                            if (data.isEmpty()) _uiShareFlow.emit(SystemMsgListShareFlow.Empty)
                            else _uiShareFlow.emit(SystemMsgListShareFlow.Refresh(data))
                            // Reset even when the refreshed page is empty, so the next load-more
                            // requests page 2.
                            curPage = 1
                        }

                        LoadDataAction.LoadMore -> {
                            // An empty page marks the end of the list and leaves curPage
                            // unchanged, so a later load-more asks for the same page again.
                            if (data.isNotEmpty()) {
                                _uiShareFlow.emit(SystemMsgListShareFlow.LoadMore(data))
                                curPage++
                            } else _uiShareFlow.emit(SystemMsgListShareFlow.LoadComplete)

                        }

                        else -> {}
                    }
                }

                is Failure -> {
                    // On failure a refresh shows the empty state and a load-more ends paging;
                    // other actions emit nothing.
                    when (action) {
                        LoadDataAction.Refresh -> _uiShareFlow.emit(SystemMsgListShareFlow.Empty)
                        LoadDataAction.LoadMore -> _uiShareFlow.emit(SystemMsgListShareFlow.LoadComplete)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * 检查爵位弹窗
     */
    fun checkKnighthoodTip(playVip: Int, json: KnightUpgradeResp) {
        viewModelScope.launch {
            // Exceptions from the request become null, so a failed check shows nothing.
            val result = try {
                checkKnighthoodTipServer(playVip)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops when viewModelScope is
                // cancelled.
                if (e is CancellationException) throw e
                null
            }
            // A null response emits nothing; otherwise isShow chooses between the popup carrying
            // the caller's json and a toast with the server message.
            result?.apply {
                if (data.isShow) _uiShareFlow.emit(SystemMsgListShareFlow.KnightUpgradeCheck(json)) //弹窗显示
                else _uiShareFlow.emit(SystemMsgListShareFlow.Toast(error_msg ?: ""))
            }
        }
    }

    private suspend fun fetchSystemMsgListServer(
        systemMsgType: Int,
        page: Int
    ): Result<SystemMsgListResp> {
        // Asks for 10 items per page; exceptions thrown while building the call are not caught
        // here.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .fetchSystemMsgList(systemMsgType, page, 10)
        return try {
            call.fetchFlowData()
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }
    }

    // 定义一个通用扩展函数，用于统一处理Retrofit的请求逻辑，最后返回BaseResp<T>类型的结果或者异常信息。
    private suspend fun <T> Call<BaseResp<T>>.fetchFlowData(): Result<T> {
        // Exceptions from the network, from a missing body or from the retry helper are all
        // wrapped in NetAppException and returned as a Failure instead of being thrown.
        return try {
            // 执行带有重试机制的网络请求，并获取响应结果。
            val response = executeWithRetry(this@fetchFlowData)
            try {
                if (response.isSuccessful) {
                    // 如果响应不成功，则抛出HTTP异常。
                    if (!response.isSuccessful) throw HttpException(response)
                    // 获取响应体，并根据业务逻辑错误码判断请求是否成功。
                    val result = checkNotNull(response.body())
                    // Business code 0 yields Success with the data, and any non-zero code yields a
                    // Failure carrying that code and message; a null body throws in checkNotNull
                    // and is caught below.
                    return if (result.code == 0) Success(result.data)
                    else Failure(NetAppException(code = result.code, message = result.message))
                } else {
                    // A non-2xx HTTP status becomes a Failure wrapping HttpException.
                    return Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                return Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }
    }

    private suspend fun <T> executeWithRetry(call: Call<T>): Response<T> {
        val maxRetries = 1
        val baseWaitTime = 100L
        var attempt = 0

        while (true) {
            if (attempt >= maxRetries)
                throw IllegalStateException("Unknown exception from executeWithRetry")
            try {
                // A Retrofit Call can run only once, so an already executed call is cloned before
                // it is awaited.
                val copyCall = if (call.isExecuted) call.clone() else call
                return copyCall.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 and I/O errors count as retryable; any other HTTP status or
                // exception type does not.
                val isNonRetryCode = e is HttpException && e.code() != 429
                val isNonRetryCall = e !is HttpException && e !is IOException
                // With maxRetries at 1, the first attempt is also the last, so any exception is
                // rethrown here.
                if (attempt == maxRetries - 1 || isNonRetryCode || isNonRetryCall) {
                    throw e
                }
                val delayTime = attempt * attempt * baseWaitTime
                var waitTime = delayTime

                if (e is HttpException) {
                    // 获取 HTTP 429 错误中的 'Retry-After' 值
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // 'Retry-After' 的值加 10，且不低于基础等待时间
                            waitTime = maxOf(10 + retryAfter.toLong(), baseWaitTime)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(waitTime)
                attempt++
            }
        }
    }

    /**
     * Returns the service result directly; exceptions propagate to the try in checkKnighthoodTip.
     */
    private suspend fun checkKnighthoodTipServer(playVip: Int): IsKnighthoodShowBean? {
        return CommonServiceFactory.getInstance()
            .createCommonService(ImNetApiService::class.java).checkKnighthoodTip(playVip)
    }
}
