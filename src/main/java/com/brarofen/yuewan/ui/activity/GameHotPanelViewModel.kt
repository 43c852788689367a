/*
 * Fetches the hot panel tab list over the network and reports the outcome through two streams: a
 * StateFlow of loading, error and empty flags, and a one-shot event flow that carries the banner
 * list. getHotPanelTab launches a coroutine in viewModelScope and runs the call through
 * executeWithRetry. That method wraps awaitWithRetry and maps HTTP status and the response's code
 * field into Success or Failure. The banner list is never stored in UiState; it only arrives as a
 * TabDataEvent, which is sent after the state has been set to not loading and not empty.
 */
package com.brarofen.yuewan.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.HotTabBean
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class GameHotPanelViewModel : ViewModel() {

    /**
     * With capacity 1 and DROP_OLDEST, send never suspends and an unread event is replaced by a
     * newer one, so a collector sees at most the latest tab list.
     */
    private val _channel = Channel<Event>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val event = _channel.receiveAsFlow()

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Starts with isLoading true, so the screen shows loading until getHotPanelTab reaches one of
     * its branches.
     */
    val uiState = _uiState.asStateFlow()

    fun getHotPanelTab() {
        viewModelScope.launch {
            val apiResult = WolfCallApiService.create().getHotPanelTab()
                .executeWithRetry()
            when (apiResult) {
                is Success -> {
                    // A Success can still hold null data because resp.data is passed through
                    // unchanged; that case is handled as an error below.
                    val data = apiResult.get()
                    if (data != null) {
                        val bannerList = data.bannerList
                        if (bannerList == null) { //错误了
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isError = true
                                )
                            }
                        } else if (bannerList.isEmpty()) {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isEmpty = true
                                )
                            }
                        } else {
                            //成功
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isEmpty = false
                                )
                            }
                            // The state update runs before the send, so a collector reacting to
                            // the event already sees isLoading false.
                            _channel.send(Event.TabDataEvent(bannerList))
                        }
                    } else {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                isError = true
                            )
                        }
                    }
                }

                is Failure -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Two catch levels turn every exception into a Failure: the outer one covers the network call,
     * and the inner one covers reading the response, including the NullPointerException from
     * body()!! on an empty body.
     */
    private suspend fun <T> Call<BaseResp<T>>.executeWithRetry(): Result<T> {
        return try {
            val response = awaitWithRetry(maxRetries = 1, initialDelay = 100L)
            try {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    // A code of 0 means success; any other code becomes a Failure carrying that
                    // code and the server's message.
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

    // Retries only on IOException or HTTP 429, honouring a Retry-After header when present
    private suspend fun <T> Call<BaseResp<T>>.awaitWithRetry(
        maxRetries: Int,
        initialDelay: Long
    ): Response<BaseResp<T>> {
        // With maxRetries 1, the single attempt is also the last, so any exception is rethrown at
        // once. With larger values the delay grows as attempt squared times initialDelay, for
        // example 100, then 400 ms.
        repeat(maxRetries) { attempt ->
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so later attempts use a clone.
                val call = if (isExecuted) clone() else this
                return call.awaitResponse()
            } catch (e: Exception) {
                if (attempt == maxRetries - 1 ||
                    if (e is HttpException) e.code() != 429 else e !is IOException
                ) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10 is used as milliseconds with a floor of
                            // initialDelay, so "5" gives 15, which is raised to 100. A non-numeric
                            // value keeps the computed delay.
                            delayTime = (10 + retryAfter.toLong()).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
                delay(delayTime)
            }
        }
        // Reached only when maxRetries is zero or negative, because the last loop pass either
        // returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

    sealed class Event {
        data class TabDataEvent(val bannerList: List<HotTabBean> = emptyList()) : Event()
    }

    data class UiState(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val isEmpty: Boolean = false
    )
}
