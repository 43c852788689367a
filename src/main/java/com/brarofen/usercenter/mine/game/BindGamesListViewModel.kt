/*
 * Loads the list of games bound to a given game id from the user-center service and publishes it
 * to the UI as a `UiState` stream. `fetchBindGameList` launches a coroutine, and the network work
 * runs on the IO dispatcher in `fetchBindGameListServer`. That work goes through the retrying
 * `awaitWithRetry` extension and returns a `Success` or `Failure`. The result is then copied into
 * a new `UiState`, which the count helpers read synchronously from the current state value.
 */
package com.brarofen.usercenter.mine.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.awaitResponse

class BindGamesListViewModel : ViewModel() {


    data class UiState(
        val data: MutableList<BindGameData.BindGame> = mutableListOf(),
        val loadingRefreshed: Boolean = false,
        val loading: Boolean = false,
        val isEmptyView: Boolean = false,
        val addMaxItem: Int = 0
    ) {
        // 自定义equals，永远返回false确保每次状态更新都会触发UI更新
        override fun equals(other: Any?): Boolean = false

        // 同时重写hashCode保持一致性
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = result * 31 + loadingRefreshed.hashCode()
            result = result * 31 + loading.hashCode()
            result = result * 31 + isEmptyView.hashCode()
            result = result * 31 + addMaxItem.hashCode()
            return result
        }
    }

    private val _bindGameListUiState = MutableStateFlow(UiState())
    val bindGameListUiState: Flow<UiState> = _bindGameListUiState.asStateFlow().filterNotNull()


    fun fetchBindGameList(gameId: String) {
        // The snapshot is taken before the coroutine starts, so each result is copied onto the
        // state as it was at call time, and any state set while the request is in flight is
        // replaced.
        val oldUiState = _bindGameListUiState.value

        viewModelScope.launch {
            when (val result = fetchBindGameListServer(gameId)) {
                is Success -> {
                    val bindGameData = result.get()
                    val data = bindGameData.data
                    // The server's `max_num` is stored as `addMaxItem` and later read back by
                    // `getBindGameItemsMaxCount`.
                    val maxCount = bindGameData.max_num
                    val newBindList = data

                    if (newBindList.isEmpty()) {
                        // copy clears the snapshot's data list, so no items from an earlier fetch
                        // stay alongside the empty-view flag.
                        _bindGameListUiState.value = oldUiState.copy(
                            data = mutableListOf(),
                            loadingRefreshed = true,
                            isEmptyView = true,
                            addMaxItem = maxCount
                        )
                    } else {
                        _bindGameListUiState.value = oldUiState.copy(
                            data = data.toMutableList(),
                            loadingRefreshed = true,
                            isEmptyView = false,
                            addMaxItem = maxCount
                        )
                    }
                }
                is Failure -> {
                    // On failure the previous list, `isEmptyView` and `addMaxItem` are kept, and
                    // only `loadingRefreshed` is set so the UI can stop its refresh indicator.
                    _bindGameListUiState.value = oldUiState.copy(
                        loadingRefreshed = true
                    )
                }
            }
        }
    }

    /**
     * 获取绑定游戏最大数量
     */
    fun getBindGameItemsMaxCount(): Int {
        // Until a successful fetch has stored `max_num`, this returns the default of 0.
        val uiState = _bindGameListUiState.value
        return uiState.addMaxItem
    }

    /**
     * 获取游戏列表数量
     */
    private fun getBindGameItemsCount(): Int {
        val uiState = _bindGameListUiState.value
        return uiState.data.size
    }

    /**
     * 判断是否能绑定游戏
     */
    fun isCanBindGame(): Boolean {
        return getBindGameItemsCount() >= getBindGameItemsMaxCount()
    }

    /**
     * 手动实现重试逻辑
     */
    private suspend fun <T : Any> Call<T>.awaitWithRetry(
        maxRetries: Int = 1, // 最大尝试次数，默认只请求1次
        backoffBase: Long = 100L // 退避基础时间(毫秒)
    ): retrofit2.Response<T> {
        // `maxRetries` counts total attempts, so the default of 1 makes one request and rethrows
        // any exception at once, because attempt 0 equals `maxRetries - 1`.
        for (attempt in 0 until maxRetries) {
            // The delay used after a failed attempt is `backoffBase` times the attempt number
            // squared; with base 100 and 3 attempts, it waits 0 ms after the first failure and 100
            // ms after the second.
            var backoffTime = backoffBase * attempt * attempt // 简单平方退避

            try {
                // 每次重试需要克隆原始call
                val callToExecute = if (isExecuted) clone() else this
                return callToExecute.awaitResponse()
            } catch (e: Exception) {
                // 判断是否需要重试
                val shouldRetry = when (e) {
                    is HttpException -> e.code() == 429 // 只重试429错误
                    is IOException -> true // 重试网络错误
                    else -> false // 其他错误不重试
                }

                if (attempt == maxRetries - 1 || !shouldRetry) {
                    // 达到最大重试次数或不需要重试，抛出异常
                    throw e
                }

                // 服务端返回Retry-After时按其值等待，但不少于退避基础时间
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // `delay` treats the header as milliseconds; for example "2" becomes
                            // 12, which is raised to 100. A non-numeric value leaves the squared
                            // backoff unchanged.
                            backoffTime = (retryAfter.toLong() + 10).coerceAtLeast(backoffBase)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }

                delay(backoffTime)
            }
        }

        // 理论上不会执行到这里，但Kotlin编译器需要
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    private suspend fun fetchBindGameListServer(gameId: String): Result<BindGameData> {
        // 第一步：获取数据（IO线程）
        return withContext(Dispatchers.IO) {
            // A service instance is created on the IO thread for every fetch.
            val call = CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService::class.java)
                .fetchBindGameList(gameId)

            // 使用自定义重试扩展函数
            val r = try {
                call.awaitWithRetry(maxRetries = 1)
            } catch (e: Exception) {
                // Any exception thrown by the retry helper is wrapped as `Failure`, so callers of
                // this method never see a thrown exception.
                return@withContext Failure(NetAppException(e))
            }

            try {
                if (r.isSuccessful) {
                    if (!r.isSuccessful) {
                        throw HttpException(r)
                    }
                    // A null body throws here, and the catch below turns that into a `Failure`.
                    val resp = r.body()!!

                    // Only a body code of 0 counts as success; any other code becomes a `Failure`
                    // carrying the server's code and message.
                    if (resp.code == 0) {
                        return@withContext Success(resp.data)
                    } else {
                        return@withContext Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    // A non-2xx HTTP response is returned as a `Failure` wrapping an
                    // `HttpException` built from that response.
                    return@withContext Failure(NetAppException(HttpException(r)))
                }
            } catch (e: Exception) {
                return@withContext Failure(NetAppException(e))
            }
        }
    }
}
