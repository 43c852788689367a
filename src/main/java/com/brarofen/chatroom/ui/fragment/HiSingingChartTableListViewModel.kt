/*
 * Loads one of four song-rank lists for a room id and publishes it to the UI through two state
 * flows: uiViewState holds the latest list with the rank type it was loaded for, and error holds
 * the last failure message. getHiSingingChartRankData starts a coroutine that calls
 * getHiSingingChartRank. That method picks a service call by type, runs it on the IO dispatcher
 * through executeWithRetry, and maps the HTTP status and the body's code to Success or Failure. A
 * new request cancels the previous one, and clearUiState resets the list and type without touching
 * the error flow.
 */
package com.brarofen.chatroom.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.UiError
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class HiSingingChartTableListViewModel : ViewModel() {

    /**
     * Set only by the Failure branch of getHiSingingChartRankData, and nothing in this class
     * resets it to null.
     */
    private val _error = MutableStateFlow<UiError?>(null)
    val error: StateFlow<UiError?> = _error.asStateFlow()

    /**
     * The list and its rank type live in one state object, so a collector never sees a list paired
     * with another tab's type.
     */
    private val _uiViewState = MutableStateFlow(
        UiStateHiSingingRank()
    )
    val uiViewState: StateFlow<UiStateHiSingingRank> = _uiViewState.asStateFlow()

    /**
     * Holds the load in flight so the next request can cancel it.
     */
    private var rankJob: Job? = null

    /**
     * typeRank 1, 2 and 3 pick the today, total and my-rank lists, and any other value picks
     * yesterday's list. cid is sent to the service as a string.
     */
    fun getHiSingingChartRankData(typeRank: Int, cid: Int) {
        // Cancelling first stops an older, slower load from writing its list over the newer one
        // when the user switches tabs quickly.
        rankJob?.cancel()
        rankJob = viewModelScope.launch {
            when (val result = getHiSingingChartRank(typeRank, cid.toString())) {
                is Success -> {
                    _uiViewState.update {
                        it.copy(hiSingingChartList = result.get().list, type = typeRank)
                    }
                }

                is Failure -> {
                    // On failure the list is cleared but type is still recorded, so the UI knows
                    // which tab's load failed.
                    _uiViewState.update {
                        it.copy(hiSingingChartList = null, type = typeRank)
                    }
                    // Every Failure built in getHiSingingChartRank wraps a NetAppException, so
                    // this cast matches each failure this class produces.
                    val error = result.exception as NetAppException
                    _error.value = UiError(error.message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * Type -1 matches none of the values 1, 2 or 3, so it marks the state as belonging to no tab.
     */
    fun clearUiState() {
        _uiViewState.update {
            it.copy(hiSingingChartList = null, type = -1)
        }
    }

    /**
     * Never throws for request errors: each branch catches every exception and returns it as a
     * Failure.
     */
    private suspend fun getHiSingingChartRank(
        typeRank: Int, cid: String,
    ): Result<HiSingingChartSongRankBean> {
        return when (typeRank) {
            1 -> {
                // 今日排行
                withContext(Dispatchers.IO) {
                    try {
                        // A fresh service proxy and Call are created on each request.
                        val call = CommonServiceFactory.getInstance()
                            .createService(ChatRoomService::class.java).getHiSingingTodaySongRank(cid)
                        // With times set to 1, only attempt 0 runs, and it equals times - 1. So
                        // any exception is rethrown at once and lands in the catch below.
                        val response = executeWithRetry(call, 1, 100L)
                        if (response.isSuccessful) {
                            if (response.isSuccessful) {
                                // A null body makes !! throw, and the catch below turns that into
                                // a Failure.
                                val resp = response.body()!!
                                // A 2xx response can still carry a business error: only code 0
                                // counts as success, and any other code keeps the server's message
                                // and code.
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(message = resp.message, code = resp.code))
                                }
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            // Non-2xx statuses are wrapped rather than thrown, so they still reach
                            // the caller as Failure.
                            Failure(NetAppException(exception = HttpException(response)))
                        }
                    } catch (e: Exception) {
                        Failure(NetAppException(exception = e))
                    }
                }
            }

            2 -> {
                // 总排行榜
                withContext(Dispatchers.IO) {
                    try {
                        // Same response handling as the type 1 branch; only the service method
                        // differs.
                        val call = CommonServiceFactory.getInstance()
                            .createService(ChatRoomService::class.java).getHiSingingTotalSongRank(cid)
                        val response = executeWithRetry(call, 1, 100L)
                        if (response.isSuccessful) {
                            if (response.isSuccessful) {
                                val resp = response.body()!!
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(message = resp.message, code = resp.code))
                                }
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            Failure(NetAppException(exception = HttpException(response)))
                        }
                    } catch (e: Exception) {
                        Failure(NetAppException(exception = e))
                    }
                }
            }

            3 -> {
                // 我的排名榜
                withContext(Dispatchers.IO) {
                    try {
                        // Same steps again, using the my-rank call.
                        val call = CommonServiceFactory.getInstance()
                            .createService(ChatRoomService::class.java).getHiSingingMySongRank(cid)
                        val response = executeWithRetry(call, 1, 100L)
                        if (response.isSuccessful) {
                            if (response.isSuccessful) {
                                val resp = response.body()!!
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(message = resp.message, code = resp.code))
                                }
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            Failure(NetAppException(exception = HttpException(response)))
                        }
                    } catch (e: Exception) {
                        Failure(NetAppException(exception = e))
                    }
                }
            }

            else -> {
                // 昨日排行榜
                withContext(Dispatchers.IO) {
                    try {
                        // Same steps again, using the yesterday call.
                        val call = CommonServiceFactory.getInstance()
                            .createService(ChatRoomService::class.java)
                            .getHiSingingYesterdaySongRank(cid)
                        val response = executeWithRetry(call, 1, 100L)
                        if (response.isSuccessful) {
                            if (response.isSuccessful) {
                                val resp = response.body()!!
                                if (resp.code == 0) {
                                    Success(resp.data)
                                } else {
                                    Failure(NetAppException(message = resp.message, code = resp.code))
                                }
                            } else {
                                throw HttpException(response)
                            }
                        } else {
                            Failure(NetAppException(exception = HttpException(response)))
                        }
                    } catch (e: Exception) {
                        Failure(NetAppException(exception = e))
                    }
                }
            }
        }
    }

    // Retries on HTTP 429 or IO errors, honouring a Retry-After header when present.
    private suspend fun <T> executeWithRetry(call: Call<T>, times: Int, initialDelay: Long): Response<T> {
        // Makes up to times attempts. With times 3 and initialDelay 100, attempt 0 fails and waits
        // 0 ms, attempt 1 fails and waits 100 ms, and attempt 2 rethrows.
        for (attempt in 0 until times) {
            // The backoff grows quadratically with the attempt index: 0, 100, 400 ms for
            // initialDelay 100.
            var delayMillis = attempt * attempt * initialDelay
            try {
                // A Retrofit Call runs only once, so later attempts run a clone.
                val request = if (call.isExecuted) call.clone() else call
                return request.awaitResponse()
            } catch (e: Exception) {
                // Rethrows on the last attempt, or when the error is neither an IOException nor an
                // HttpException with code 429.
                if (attempt == times - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // The header value plus 10 is floored at initialDelay. For example,
                            // "2" gives 12, which is raised to 100 when initialDelay is 100. A
                            // non-numeric value keeps the quadratic delay.
                            delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayMillis)
        }
        // Reached only when times is 0 or less, because the loop body then never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

}
