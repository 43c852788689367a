/*
 * Loads one page of a followed-room ranking list and turns the reply into UI output for a
 * fragment. getRoomListData runs the network call inside viewModelScope, wraps the outcome in
 * Success or Failure, then emits one-shot events through a channel-backed flow and updates the
 * no-data flag in a StateFlow. Page 1 is treated as a refresh and any other page index as
 * load-more, so callers must pass pageIndex 1 to reset the list.
 */
package com.brarofen.yuewan.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.common.utils.LoadDataAction
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.RankItem
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class FollowRankListViewModel : ViewModel() {

    sealed class Event {
        data class LoadData(
            val list: List<RankItem> = emptyList(),
            val loadDataAction: LoadDataAction = LoadDataAction.Refresh
        ) : Event()
        data class MineRank(val curRank: RankItem? = null) : Event()
    }

    data class UiState(
        val isViableNoDataView: Boolean = false
    )

    /**
     * With capacity 1 and DROP_OLDEST, a send never suspends; if nobody is collecting, a newer
     * event replaces the one waiting, so only the latest survives. receiveAsFlow hands each event
     * to just one collector.
     */
    private val _uiEvent = Channel<Event>(capacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiEvent: Flow<Event> = _uiEvent.receiveAsFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

     fun getRoomListData(tabIndexType:Int,pageIndex: Int) {
        viewModelScope.launch {
            val call = WolfCallApiService.create()
                .getWatchWarListV2(tabIndexType, "", pageIndex)
            val result: Result<RoomListData> = try {
                // Execute the call, retrying on HTTP 429 or I/O errors with a growing backoff
                val response: Response<BaseResp<RoomListData>> = run {
                    val maxRetries = 1
                    val initialDelay = 100L
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var backoff = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can only run once, so a call that already ran is
                            // cloned before the next attempt.
                            val current = if (call.isExecuted) call.clone() else call
                            return@run current.awaitResponse()
                        } catch (e: Exception) {
                            // With maxRetries of 1, the first attempt is also the last, so any
                            // exception is rethrown here and the steps below run only for a larger
                            // maxRetries.
                            if (attempt == maxRetries - 1) throw e
                            val retryable = (e is HttpException && e.code() == 429) || e is IOException
                            if (!retryable) throw e
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header value plus 10 is used as milliseconds and
                                        // raised to at least initialDelay: "3" gives 13, which
                                        // becomes 100.
                                        backoff = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // keep the computed backoff when the header is not a number
                                    }
                                }
                            }
                            delay(backoff)
                        }
                        attempt++
                    }
                    // Reached only when the loop body never runs, that is when maxRetries is 0 or
                    // less.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                if (response.isSuccessful) {
                    if (!response.isSuccessful) throw HttpException(response)
                    // A null body throws here, and the outer catch turns that into a Failure.
                    val body = response.body()!!
                    // Code 0 is the only server code treated as success; any other code carries
                    // the server's message into NetAppException.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Any exception, including the rethrown HTTP or I/O errors, ends up as a Failure
                // rather than escaping the coroutine.
                Failure(NetAppException(e))
            }
            when (result){
                is Failure ->{ sendEvent(Event.LoadData(loadDataAction = LoadDataAction.LoadError)) }
                is Success ->{
                    val data = result.get()
                    val rankList = mutableListOf<RankItem>()
                    val permanentRankData = data.permanentRankData
                    // The caller's own rank is sent on every successful page, before the list, and
                    // may be null.
                    sendEvent(Event.MineRank(curRank = permanentRankData?.curRoomRank))
                    val ranks = permanentRankData?.ranks
                    // Only the first page changes the no-data flag; later pages never clear or set
                    // it.
                    if (pageIndex == 1) {
                        if (ranks.isNullOrEmpty()) {
                            _uiState.update { it.copy(isViableNoDataView = true) }
                        } else {
                            _uiState.update { it.copy(isViableNoDataView = false) }
                            rankList.addAll(ranks)
                        }
                        sendEvent(Event.LoadData(rankList, LoadDataAction.Refresh))
                    } else {
                        // On later pages a null or empty ranks list still sends LoadMore, with an
                        // empty list.
                        permanentRankData?.ranks?.let { rankList.addAll(it) }
                        sendEvent(Event.LoadData(rankList, LoadDataAction.LoadMore))
                    }
                }
            }
        }
    }

    /**
     * Each event is sent from its own coroutine, so the caller does not suspend; the returned Job
     * is not used by the callers here.
     */
    private fun sendEvent(event: Event): Job {
        return viewModelScope.launch {
            _uiEvent.send(event)
        }
    }
}
