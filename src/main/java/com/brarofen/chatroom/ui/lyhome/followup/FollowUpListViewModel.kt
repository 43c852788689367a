/*
 * Loads paged follow-up room lists for one tab and publishes each outcome through a StateFlow of
 * LoadDataUiState. getFollowUpRoomListData launches a coroutine that builds the service call, runs
 * it through awaitResponseWithRetry, turns the response into Success or Failure with
 * handleResponse, and maps that result plus the current pageNo onto a LoadDataAction. pageNo and
 * tabId are shared mutable state: actionRefresh resets pageNo to 1 and actionLoadMore increments
 * it before refetching with the stored tabId. A failed load-more steps pageNo back so the next
 * attempt asks for the same page again.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.android.uitl.loaddata.LoadDataUiState
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp
import com.brarofen.chatroom.service.LeYuanCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class FollowUpListViewModel : ViewModel() {

    private val _uiState =
        MutableStateFlow(LoadDataUiState<FollowUpRoomListItemDataResp>())
    /**
     * Read-only view of the state; only this ViewModel writes _uiState.
     */
    val uiState: StateFlow<LoadDataUiState<FollowUpRoomListItemDataResp>> = _uiState.asStateFlow()
    /**
     * 1-based page index sent with each request, shared by refresh and load-more.
     */
    private var pageNo = 1
    private var tabId = 0
    /**
     * Uses whatever pageNo currently holds, so a direct call after load-more fetches that later
     * page rather than page 1.
     */
    fun getFollowUpRoomListData(tabId: Int) {
        this.tabId = tabId
        viewModelScope.launch {
            when (val result = getFollowUpRoomListDataServer(tabId, pageNo)) {
                is Success -> {
                    val dataList = result.get()
                    // Page 1 either replaces the list with Refresh or reports Empty when the
                    // server returns null or no items.
                    if (pageNo == 1) {
                        // 如果是刷新，则发布更新后的列表状态
                        if (!dataList.isNullOrEmpty()) {
                            _uiState.value =
                                _uiState.value.copy(
                                    itemsData = dataList.toMutableList(),
                                    loadAction = LoadDataAction.Refresh // 刷新列表
                                )
                        } else {
                            _uiState.value =
                                _uiState.value.copy(loadAction = LoadDataAction.Empty) // 设置空状态
                        }
                    } else {
                        // itemsData is set to only this page's items, not merged with earlier
                        // pages.
                        if (!dataList.isNullOrEmpty()) {
                            // 如果是加载更多的
                            _uiState.value =
                                _uiState.value.copy(
                                    itemsData = dataList.toMutableList(),
                                    loadAction = LoadDataAction.LoadMore // 加载更多
                                )
                        } else {
                            // An empty later page means there is nothing more to load.
                            _uiState.value =
                                _uiState.value.copy(loadAction = LoadDataAction.Completed) // 没有更多数据
                        }
                    }
                }

                is Failure -> {
                    // 如果最初一页，则刷新错误，否则加载更多错误
                    if (pageNo == 1) {
                        _uiState.value =
                            _uiState.value.copy(loadAction = LoadDataAction.RefreshError) // 刷新失败
                    } else {
                        // Undo the increment from actionLoadMore so retrying load-more requests
                        // the same page.
                        pageNo -= 1
                        _uiState.value =
                            _uiState.value.copy(loadAction = LoadDataAction.LoadMoreError) // 加载更多失败
                    }
                }
            }
        }
    }

    fun actionRefresh() {
        pageNo = 1;
        getFollowUpRoomListData(tabId);
    }

    fun actionLoadMore() {
        pageNo+=1;
        getFollowUpRoomListData(tabId);
    }

    /**
     * 获取房间列表数据
     * @param tabId 标签的id
     */
    private suspend fun getFollowUpRoomListDataServer(
        tabId: Int,
        pageNo: Int = 1
    ) = CommonServiceFactory.getInstance().createService(LeYuanCallApiService::class.java)
        .fetchFollowUpRoomListItemData(tabId, pageNo).let { call ->
            try {
                // Any exception rethrown by the retry loop, such as an IOException, is wrapped as
                // a Failure here.
                handleResponse(awaitResponseWithRetry(call, times = 1, initialDelay = 100L))
            } catch (e: Exception) {
                Failure(NetAppException(exception = e))
            }
        }

    /**
     * 执行请求，遇到IO异常或429状态码时按退避时间重试
     */
    private suspend fun <T> awaitResponseWithRetry(
        call: Call<T>,
        times: Int,
        initialDelay: Long
    ): Response<T> {
        for (attempt in 0 until times) {
            // Quadratic backoff from the attempt index, for example with initialDelay 100: attempt
            // 0 gives 0 ms, 1 gives 100 ms, 2 gives 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later attempts use a fresh clone.
                val request = if (call.isExecuted) call.clone() else call
                return request.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 or an IOException counts as retryable.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                // With times = 1 the first attempt is also the last, so any exception is rethrown
                // at once.
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // Retry-After plus 10, but never below initialDelay: "5" gives 15,
                            // raised to 100; "500" gives 510. A non-numeric header keeps the
                            // backoff value.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when times is zero or negative, so the loop never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    /**
     * 处理返回成功的响应体
     */
    private fun handleResponse(response: Response<BaseResp<List<FollowUpRoomListItemDataResp>>>) =
        try {
            // A non-2xx response becomes a Failure wrapping an HttpException.
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here and becomes a Failure through the catch below.
                val body = response.body()!! // 检查body，如果为空抛出NullPointerException
                // Server code 0 means success; any other code becomes a Failure carrying the
                // server's code and message.
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(exception = HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(exception = e))
        }
}
