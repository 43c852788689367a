/*
 * Loads the find-room top tabs through a Retrofit call and reports the outcome to the UI as
 * one-shot events. The request is awaited in a coroutine with up to three attempts. Only HTTP 429
 * and IO errors are retried. The response is then mapped to Success or Failure, and that result
 * drives a toast and an event on a channel that the UI collects as a Flow.
 */
package com.brarofen.yuewan.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.service.WolfCallApiService

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

import retrofit2.HttpException
import retrofit2.awaitResponse

class FindRoomListViewModel : ViewModel() {

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends, and only the newest undelivered event
     * is kept if nobody is collecting.
     */
    private val _uiEvent = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to a single collector, so events are consumed once rather
     * than replayed.
     */
    val uiEvent: Flow<Event> = _uiEvent.receiveAsFlow()

    fun getFindRoomTopTab() {
        /*todo 此处有超时重试的逻辑*/
        viewModelScope.launch {
            val call = WolfCallApiService.create().getFindRoomPageTopTab()
            val result = try {
                val maxAttempts = 3
                val baseDelayMs = 100L

                val response = run retry@{
                    for (attempt in 0 until maxAttempts) {
                        // Backoff grows quadratically: attempt 0 gives 0 ms and attempt 1 gives
                        // 100 ms. The last attempt rethrows before delaying, so the first retry is
                        // immediate and the second waits 100 ms.
                        var delayMs = baseDelayMs * (attempt * attempt)

                        // A Retrofit Call can run only once, so retries use a fresh clone.
                        val callToUse = if (call.isExecuted) call.clone() else call
                        try {
                            // 协程友好的取消：取消协程时 Retrofit 会 cancel call
                            return@retry callToUse.awaitResponse()
                        } catch (e: Exception) {
                            // 是否满足重试条件：429（限流）或网络 IO 错误
                            val isRetryable = when (e) {
                                is HttpException -> e.code() == 429
                                is IOException -> true
                                else -> false
                            }

                            // This rethrow is caught by the outer catch and becomes a Failure.
                            if (attempt == maxAttempts - 1 || !isRetryable) throw e

                            // 若带 Retry-After，按其值加 10 作为延迟，下限为基础延迟
                            if (e is HttpException) {
                                val raw = e.response()?.headers()?.get("Retry-After")
                                if (raw != null && raw.isNotEmpty()) {
                                    try {
                                        // Example: Retry-After "2" gives 12, which is raised to
                                        // the 100 ms floor. A non-numeric value keeps the
                                        // quadratic delay.
                                        delayMs = (raw.toLong() + 10).coerceAtLeast(baseDelayMs)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }

                            delay(delayMs)
                        }
                    }
                    // 理论不可达
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }

                try {
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) throw HttpException(response)
                        // A null body throws here and is turned into a Failure by the catch below.
                        val resp = response.body()!!
                        // Only a business code of 0 counts as success; any other code carries the
                        // server message.
                        if (resp.code == 0)
                            Success(resp.data)
                        else
                            Failure(NetAppException(code = resp.code, message = resp.message))
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }

            when (result) {
                is Failure -> {
                    // The cast holds because every Failure built above wraps a NetAppException. A
                    // null or empty message falls back to the fixed network hint.
                    BaseToastUtils.getInstance().showToast((result.exception as NetAppException).message.takeIf { it.isNullOrEmpty() == false }
                        ?: "请检查网络是否正常")
                    _uiEvent.send(Event.LoadError)
                }
                is Success -> {
                    // Null data sends no event at all.
                    result.get()?.let {
                        _uiEvent.send(Event.LoadSuccess(it))
                    }
                }
            }
        }
    }


    sealed class Event {
        data class LoadSuccess(val bannerList: List<FindRoomTabIndexInfo>) : Event()
        object LoadError : Event()
    }
}
