/*
 * Fetches the blood tower page data and publishes it to the UI as a one-shot event. fetchData runs
 * in viewModelScope and calls requestWithRetry, which retries once on HTTP 429 or an IOException.
 * It then maps the response to Success or Failure from the response status and the body's code.
 * Only a Success with non-null data becomes a LoadData event, sent through a one-slot channel that
 * uiEvent exposes as a flow.
 */
package com.brarofen.yuewan.ui.activitykotlin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.BloodTowerPageBean
import com.brarofen.yuewan.service.WolfCallApiService
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * 血魔塔页面数据获取 ViewModel
 */
class BloodTowerViewModel : ViewModel() {

    /**
     * Sealed, so a when over Event on the collecting side can be exhaustive; LoadData is its only
     * subtype.
     */
    sealed class Event {
        data class LoadData(val bloodTowerPageBean: BloodTowerPageBean) : Event()
    }

    // 容量为 1，满时丢弃最旧的事件
    private val _uiEvent = Channel<Event>(1, BufferOverflow.DROP_OLDEST)
    /**
     * receiveAsFlow hands each event to one collector only, and a value that has been received is
     * not replayed to later collectors.
     */
    val uiEvent = _uiEvent.receiveAsFlow()

    fun fetchData() {
        viewModelScope.launch {
            val result = try {
                val response = requestWithRetry()
                if (response.isSuccessful) {
                    // A 2xx response with a null body throws here, and the catch below turns that
                    // into a Failure.
                    val body = response.body()!!
                    // A code of 0 is business success; any other code carries the server's code
                    // and message into the exception.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    // Non-2xx responses other than 429 come back from requestWithRetry unchanged
                    // and are wrapped here.
                    Failure(NetAppException(exception = HttpException(response)))
                }
            } catch (e: Exception) {
                // 包装为 NetAppException
                Failure(NetAppException(exception = e))
            }

            if (result is Success) {
                val data = result.get()
                if (data != null) {
                    // With DROP_OLDEST this send never suspends; an event nobody has read yet is
                    // replaced.
                    _uiEvent.send(Event.LoadData(data))
                }
            }
        }
    }

    /**
     * 简单重试机制
     */
    private suspend fun requestWithRetry(): Response<BaseResp<BloodTowerPageBean>> {
        val maxRetry = 1
        var retryCount = 0
        val baseDelay = 100L

        var currentCall = WolfCallApiService.create().getBloodTowerPageData()

        // With maxRetry = 1 the body runs at most twice: a retryable first failure is retried once,
        // and the second failure is rethrown.
        while (retryCount <= maxRetry) {
            try {
                // A Retrofit Call can run only once, so a retry runs a clone of the call that has
                // already been executed.
                val response = if (currentCall.isExecuted) currentCall.clone().awaitResponse() else currentCall.awaitResponse()
                // A 429 is turned into an exception so that it goes through the same retry path as
                // network errors.
                if (response.code() == 429) throw HttpException(response)
                return response
            } catch (e: Exception) {
                retryCount++
                val isRetryable =
                    if (e is HttpException) e.code() == 429 else e is IOException

                if (!isRetryable || retryCount > maxRetry) {
                    throw e
                }

                // 解析 Retry-After Header
                var waitTime = baseDelay * (retryCount - 1) * (retryCount - 1)
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        val parsedTime = retryAfter.toLongOrNull()
                        if (parsedTime != null) {
                            // Only a numeric Retry-After is used, read as seconds; "5" gives
                            // max(5010, 100) = 5010.
                            waitTime = maxOf(parsedTime * 1000 + 10, baseDelay)
                        }
                    }
                }

                // A zero wait makes delay return at once.
                delay(waitTime)
            }
        }
        // Reached only if maxRetry is less than zero.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
