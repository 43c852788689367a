/*
 * Loads a user's war-record summary and record list from the user-center service and publishes
 * them through two StateFlows: one holds profile stats and a loading flag, the other holds the
 * items and a load action. fetchWolfWarRecordsData launches a coroutine that calls
 * fetchLyKillRecordsDataServer, which reads the uid from MMKV, builds a Retrofit call on the IO
 * dispatcher and runs it through executeWithRetry. Exceptions from the request are caught and
 * returned as Failure, so the coroutine only branches on Success and Failure.
 */
package com.brarofen.usercenter.mine.wolf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.android.uitl.loaddata.LoadDataUiState
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.wolf.bean.ItemLYKillRecord
import com.brarofen.usercenter.mine.wolf.bean.LYKillRecordResp

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class LYWarRecordViewModel: ViewModel() {
    /**
     * The list state: itemsData is replaced wholesale on success, and loadAction reports Empty,
     * Refresh or RefreshError.
     */
    private val _loadDataUiSate = MutableStateFlow(LoadDataUiState<ItemLYKillRecord>())
    val loadDataUiSate: StateFlow<LoadDataUiState<ItemLYKillRecord>> = _loadDataUiSate.asStateFlow()

    private val _uiState = MutableStateFlow(LYWarRecordUiState())
    val uiState: StateFlow<LYWarRecordUiState> = _uiState.asStateFlow()
    private var pageCursor = -1
    /**
     * Only InitData raises isLoading up front, but both the Success and Failure branches clear it,
     * so the flag ends false after either outcome.
     */
    fun  fetchWolfWarRecordsData(uiAction: UIAction){
        if (uiAction == UIAction.InitData){
            // 数据请求前标记为加载中
            _uiState.value = _uiState.value.copy(
                isLoading = true
            )
        }
        viewModelScope.launch {
            val result = fetchLyKillRecordsDataServer(pageCursor)
            if (result is Success){
                val data = result.get()
                // Null profile text falls back to an empty string, and a null win percent shows as
                // 0%.
                _uiState.value = _uiState.value.copy(
                    avatar = data.avatar ?: "",
                    userName = data.name ?: "",
                    userLevel = data.gameLv ?: "",
                    userLevelIcon = data.gameLvImg ?: "",
                    gameCount = data.gameCount,
                    windPercent = data.winPercent ?: "0%",
                    mvpCount = data.mvpCount,
                    score = data.score
                )
                // A null or empty list keeps the previous itemsData and only signals Empty; a
                // non-empty list replaces the items rather than appending.
                if (data.list.isNullOrEmpty()){
                    _loadDataUiSate.value = _loadDataUiSate.value.copy(
                        loadAction = LoadDataAction.Empty
                    )
                }else{
                    _loadDataUiSate.value = _loadDataUiSate.value.copy(
                        itemsData = data.list.toMutableList(),
                        loadAction = LoadDataAction.Refresh
                    )
                }
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
            }
            // On failure the previous items and profile fields stay, and only the load action
            // changes.
            if (result is Failure){
                _loadDataUiSate.value = _loadDataUiSate.value.copy(
                    loadAction = LoadDataAction.RefreshError
                )
                _uiState.value = _uiState.value.copy(
                    isLoading = false
                )
            }
        }

    }

    private suspend fun fetchLyKillRecordsDataServer(pageCursor: Int): Result<LYKillRecordResp>{
        // A missing uid reads as 0 and is still sent.
        val currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID,0)
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
                .fetchLyKillWarRecordsData(currUid, pageCursor)
            // The outer catch takes exceptions rethrown by executeWithRetry; the inner one covers
            // reading the response.
            return@withContext try {
                val response = executeWithRetry(call = call)
                try {
                    if (response.isSuccessful) {
                        // A 2xx response without a body throws here and ends as a Failure via the
                        // inner catch.
                        val baseResp = response.body()!!
                        // A 2xx status is not enough: the body's code must also be 0.
                        if (baseResp.code == 0) com.brarofen.commonnet.Success(baseResp.data)
                        else com.brarofen.commonnet.Failure(
                            NetAppException(
                                code = baseResp.code,
                                message = baseResp.message
                            )
                        )
                    } else com.brarofen.commonnet.Failure(NetAppException(exception = HttpException(response)))
                } catch (e: Exception) {
                    com.brarofen.commonnet.Failure(NetAppException(exception = e))
                }
            } catch (e: Exception) {
                com.brarofen.commonnet.Failure(NetAppException(exception = e))
            }
        }
    }

    // 执行请求，遇到 429 或网络异常时按退避时间重试，最后一次失败直接抛出
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        maxRetries: Int = 3,
        initialDelay: Long = 100L
    ): Response<T> {
        // With the default maxRetries of 3 there are up to three attempts.
        for (attempt in 0 until maxRetries) {
            // With the default 100 ms, a failed attempt 0 waits 0 ms and a failed attempt 1 waits
            // 100 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // 已执行过的 Call 不能再次执行，需要 clone
                val currentCall = if (call.isExecuted) call.clone() else call
                val response = currentCall.awaitResponse()
                // On the final attempt a 429 is returned as is, and the caller turns it into an
                // HttpException Failure.
                if (response.code() == 429 && attempt < maxRetries - 1) throw HttpException(response)
                return response
            } catch (e: Exception) {
                // Only 429 and IOException are retried; anything else is rethrown at once.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == maxRetries - 1 || !retryable) throw e
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // A header of 50 gives 60, and a header of 2 gives 12, raised to 100;
                            // a non-numeric header keeps the squared backoff.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is 0 or less, since each pass either returns or throws on
        // the last attempt.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
