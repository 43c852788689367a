/*
 * Loads one page of the hot-match room list and reports the outcome to the screen.
 * getHotPanelRoomList adjusts currentPage for the requested load action and awaits the Retrofit
 * call. It folds every outcome (thrown exception, HTTP error status or non-zero business code)
 * into a single Result. A success on page 1 sets the empty-layout flag in uiState. Each call ends
 * by sending one LoadRoomListEvent tagged Refresh, LoadMore or LoadError. currentPage carries over
 * between calls, so later requests depend on the results of earlier ones.
 */
package com.brarofen.yuewan.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.entity.WolfTablesListBean
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 悦玩必点-更多-> 热门赛事列表展示 ViewModel
 */
class HotMatchRoomListViewModel : ViewModel() {
    /**
     * With one slot and DROP_OLDEST, send never suspends, and an event the collector has not yet
     * taken is replaced by the newer one.
     */
    private val _event = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to just one collector, so the screen should collect it in a
     * single place.
     */
    val event: Flow<Event> = _event.receiveAsFlow()

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Refresh resets this to 1 and LoadMore raises it before the request. A failed LoadMore lowers
     * it again, so a page-2 to page-3 attempt that fails leaves it at 2.
     */
    var currentPage = 1

    /**
     * 获取热门赛事
     */
    fun getHotPanelRoomList(itemType: Int?, loadAction: LoadDataAction = LoadDataAction.Refresh) {
        viewModelScope.launch {
            // Any other action leaves the page number as it is and requests the same page again.
            if(loadAction == LoadDataAction.LoadMore){
                currentPage++
            } else if(loadAction == LoadDataAction.Refresh){
                currentPage = 1
            }
            val call = WolfCallApiService.create().getHotPanelRoomList(itemType, currentPage)
            val result: Result<RoomListData> = try {
                // Retries on HTTP 429 or IOException with a growing delay, honouring Retry-After
                val response = run {
                    val maxAttempts = 1
                    val baseDelay = 100L
                    for (attempt in 0 until maxAttempts) {
                        var delayMillis = attempt * attempt * baseDelay
                        try {
                            // A Retrofit Call can be executed only once, so a call that has
                            // already run is cloned before it is sent again.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxAttempts - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (retryAfter != null && retryAfter.isNotEmpty()) {
                                    try {
                                        // A numeric Retry-After gets 10 added and is raised to at
                                        // least baseDelay: "0" gives 100 and "500" gives 510. A
                                        // non-numeric value keeps the computed delay.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(baseDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                    }
                    // Reached only if the loop ends without returning a response or throwing.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        // A null body throws here; the catch below turns that into a Failure.
                        val resp = response.body()!!
                        // Business code 0 means success. Any other code becomes a Failure that
                        // carries the server's code and message.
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
                // Exceptions from issuing the request itself end up here as a Failure.
                Failure(NetAppException(e))
            }
            when (result) {
                is Success -> {
                    // A null room list is treated the same as an empty page.
                    val panels = result.get().otherRoomInfos ?: emptyList()
                    // Only the first page decides the empty layout, so an empty later page leaves
                    // the existing list visible.
                    if(currentPage == 1){
                        if(panels.isEmpty()){
                            _uiState.update { it.copy(isEmptyLayout = true) }
                        } else {
                            _uiState.update { it.copy(isEmptyLayout = false) }
                        }
                        // The tag comes from currentPage and not from loadAction, so any
                        // successful load that lands on page 1 is reported as Refresh.
                        _event.send(Event.LoadRoomListEvent(panels, LoadDataAction.Refresh))
                    } else {
                        _event.send(Event.LoadRoomListEvent(panels, LoadDataAction.LoadMore))
                    }
                }
                is Failure -> {
                    if (loadAction == LoadDataAction.LoadMore) {
                        currentPage--
                    }
                    _event.send(Event.LoadRoomListEvent(emptyList(), LoadDataAction.LoadError))
                }
            }
        }
    }


    data class UiState(
        val isEmptyLayout: Boolean = false,
    )

    sealed interface Event {
        data class LoadRoomListEvent(
            val list: List<WolfTablesListBean.DataBean> = emptyList(),
            val loadAction: LoadDataAction = LoadDataAction.Refresh
        ) : Event
    }
}
