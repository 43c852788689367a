/*
 * Loads a hot panel list and runs a game matching request, and reports both to the UI through a
 * one-slot event channel and a loading flag held in a state flow. Each public method launches in
 * viewModelScope and calls a service built by WolfCallApiService.create(). The requestResult
 * extension then turns the Retrofit call into a Success or a Failure, and executeWithRetry
 * performs the actual request. Only the matching call touches uiState, and it sets isLoading
 * before the request and clears it afterwards.
 */
package com.brarofen.yuewan.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.PanelItem
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class GameHotPanelListViewModel : ViewModel() {
    data class UiState(
        val isLoading: Boolean = false
    )
    /**
     * For GetHotPanelListEvent, an empty list means the request succeeded but had no data, while
     * null means it failed.
     */
    sealed class Event {
        data class GetHotPanelListEvent(val list: List<PanelItem>? = emptyList()) : Event()
        data class MatchTabSuccessEvent(val roomId: Int, val cid: Int, val roomType: Int) : Event()
        data class MatchTabFailEvent(val itemType: Int) : Event()
    }

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends, and an unread event is replaced by
     * the next one sent. receiveAsFlow hands each event to a single collector.
     */
    private val _event = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    val event = _event.receiveAsFlow()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * With itemType 1 or any value other than 2, recTypes is sent as is. With itemType 2, a
     * grouped list is built from cateRecTypes.
     */
    fun getHotPanelList(itemType: Int) {
        viewModelScope.launch {
            when (val resp = WolfCallApiService.create().getHotPanelList(itemType).requestResult()) {
                is Success -> {
                    resp.get()?.let {
                        val recTypes = it.recTypes
                        if (!recTypes.isNullOrEmpty()) {
                            if (itemType == 1) {
                                _event.send(Event.GetHotPanelListEvent(recTypes))
                            } else if (itemType == 2) {
                                // Here recTypes only decides whether this branch is reached, and
                                // the rows come from cateRecTypes. A null cateRecTypes yields an
                                // empty list.
                                val cateRecTypes = it.cateRecTypes
                                // Each category becomes a title row (item type 1, which HotPanelAdapter
                                // shows with item_game_wolf_hot_pannel_title and the itemTitle text)
                                // followed by its recTypes. Two categories with two items each give
                                // six entries.
                                // This branch runs only when recTypes is non-empty.
                                val list = cateRecTypes?.flatMap { item ->
                                    return@flatMap listOf(PanelItem(name = item.cateName, itemTitle = item.cateName, itemType = 1)) + (item.recTypes ?: emptyList())
                                } ?: emptyList()

                                _event.send(Event.GetHotPanelListEvent(list))
                            } else {
                                _event.send(Event.GetHotPanelListEvent(recTypes))
                            }
                        } else {
                            // A null response body or empty recTypes both send the default empty
                            // list, not null.
                            _event.send(Event.GetHotPanelListEvent())
                        }
                    } ?: _event.send(Event.GetHotPanelListEvent())
                }
                else -> {
                    // On failure the toast shows the exception's message, or the fixed fallback
                    // text when there is none.
                    val throwable = (resp as? Failure)?.exception
                    BaseToastUtils.show(throwable?.message ?: "数据异常")
                    // A null list ends the refresh and keeps the rows already shown.
                    _event.send(Event.GetHotPanelListEvent(null))
                }
            }
        }
    }


    /**
     * A roomId above zero sends MatchTabSuccessEvent. Any other result sends MatchTabFailEvent
     * with gameType plus 10000: gameType 3 gives 10003 and null gives 10000.
     */
    fun matchWolfGameTabByGameType(gameType: Int?, mateType: Int?, mateCoinRoom: Int?) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            when (val resp =
                WolfCallApiService.create()
                    .matchWolfGameTabByGameType(gameType, mateType, mateCoinRoom = mateCoinRoom)
                    .requestResult()) {
                is Failure -> {
                    val throwable = resp.exception
                    // A Failure from requestResult always wraps a NetAppException. Only code -1
                    // also sends a fail event; every other code shows just the toast.
                    if (throwable is NetAppException) {
                        if (-1 == throwable.code) {
                            _event.send(Event.MatchTabFailEvent((gameType ?: 0) + 10000))
                        }
                        BaseToastUtils.show(throwable.message ?: "数据异常")
                    }
                }
                is Success -> {
                    val data = resp.get()
                    if (data.roomId > 0) {
                        _event.send(Event.MatchTabSuccessEvent(data.roomId, data.cid, data.roomType))
                        // isLoading stays true for two more seconds after the success event is
                        // sent.
                        delay(2000)
                    } else {
                        _event.send(Event.MatchTabFailEvent((gameType ?: 0) + 10000))
                    }
                }
            }
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}

// Runs the call and maps the response body to a Success or a Failure wrapping a NetAppException.
private suspend fun <T> Call<BaseResp<T>>.requestResult(): Result<T> {
    // The outer catch turns errors thrown by executeWithRetry into a Failure. The inner catch
    // covers reading the body, such as the !! on a null body.
    return try {
        val response = executeWithRetry()
        try {
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                val body = response.body()!!
                // Body code 0 passes data through unchanged. Any other code keeps the body's code
                // and message.
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(null, body.code, body.message))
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

// Retries on HTTP 429 or IO errors, honouring a Retry-After header when present.
private suspend fun <T> Call<T>.executeWithRetry(times: Int = 1, initialDelay: Long = 100): Response<T> {
    for (attempt in 0 until times) {
        // The wait grows as attempt squared times initialDelay. With times 3 and a delay of 100, a
        // failed attempt 0 waits 0 ms, a failed attempt 1 waits 100 ms, and a failed attempt 2 is
        // rethrown.
        var delayTime = attempt * attempt * initialDelay
        try {
            // A Retrofit Call runs only once, so later attempts use a clone.
            val call = if (isExecuted) clone() else this
            return call.awaitResponse()
        } catch (e: Exception) {
            // Rethrows on the last attempt, on an HttpException whose code is not 429, and on any
            // other exception that is not an IOException.
            if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                throw e
            }
            if (e is HttpException) {
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                if (!retryAfter.isNullOrEmpty()) {
                    try {
                        // A header of "5" gives 15, which is raised to the initialDelay of 100. A
                        // non-numeric value keeps the delay based on the attempt number.
                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                    } catch (_: NumberFormatException) {
                    }
                }
            }
            delay(delayTime)
        }
    }
    // Reached only when times is zero or less, since the loop body then never runs.
    throw IllegalStateException("Unknown exception from executeWithRetry")
}
