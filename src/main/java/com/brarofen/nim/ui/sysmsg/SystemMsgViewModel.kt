/*
 * Loads the system-message category list from the IM service and publishes it to the UI as a
 * one-shot event. fetchSystemCategory launches a coroutine in viewModelScope,
 * fetchSystemCategoryServer builds the Retrofit call and maps the reply to Success or Failure, and
 * executeWithRetry runs the call. Only a Success reaches uiShareFlow; a Failure is discarded.
 */
package com.brarofen.nim.ui.sysmsg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class SystemMsgViewModel : ViewModel() {
    /**
     * This flow has no replay or buffer, so an emit with no active collector is dropped, and the
     * screen must start collecting before it calls fetchSystemCategory.
     */
    private val _uiShareFlow = MutableSharedFlow<SystemMsgShareFlow>()
    val uiShareFlow: SharedFlow<SystemMsgShareFlow> = _uiShareFlow.asSharedFlow()

    fun fetchSystemCategory() {
        viewModelScope.launch {
            val result = fetchSystemCategoryServer()
            if (result is Success) {
                _uiShareFlow.emit(SystemMsgShareFlow.Items(result.get()))
            }
        }
    }

    private suspend fun fetchSystemCategoryServer(): Result<List<SystemMsgCategoryItem>> {
        val service = CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
        val call = service.fetchSystemCategory()
        return try {
            val result = executeWithRetry(call)
            if (result.isSuccessful) {
                val bean = result.body()!!
                // A code of 0 becomes Success. Any other code becomes a Failure carrying the
                // server's code and message, even though the HTTP call succeeded.
                if (bean.code == 0) {
                    Success(bean.data)
                } else {
                    Failure(NetAppException(code = bean.code, message = bean.message))
                }
            } else {
                Failure(NetAppException(exception = HttpException(result)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(exception = e))
        }
    }

    // Retries on HTTP 429 and I/O failures, honouring a Retry-After header when present.
    private suspend fun  <T> executeWithRetry(
        call: Call<T>,
        maxRetries: Int = 1,
        baseDelayMs: Long = 100
    ): Response<T> {
        var lastException: Exception? = null

        repeat(maxRetries) { attempt ->
            try {
                // A Retrofit Call can run only once, so later attempts use a clone.
                return if (call.isExecuted) call.clone().awaitResponse() else call.awaitResponse()
            } catch (e: Exception) {
                lastException = e
                // With the default maxRetries of 1, the first attempt is also the last, so any
                // exception is rethrown at once without waiting.
                if (attempt == maxRetries - 1) throw lastException!!
                if (e is HttpException && e.code() == 429) {
                    // Backoff grows with the square of the attempt index: with baseDelayMs 100,
                    // attempt 1 waits 100 ms and attempt 2 waits 400 ms.
                    var waitTime = attempt * attempt * baseDelayMs
                    e.response()?.headers()?.get("Retry-After")?.let {
                        if (it.isNotEmpty()) {
                            try {
                                // The header value plus 10 is used as milliseconds, with
                                // baseDelayMs as a floor. A value of 2 gives max(12, 100) = 100
                                // ms, and a non-numeric value keeps the squared backoff.
                                waitTime = maxOf(it.toLong() + 10, baseDelayMs)
                            } catch (ignored: NumberFormatException) { }
                        }
                    }
                    delay(waitTime)
                } else if (e is IOException) {
                    delay(attempt * attempt * baseDelayMs)
                } else {
                    throw e
                }
            }
        }
        // This line runs only when maxRetries is zero or less, because otherwise the last attempt
        // either returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
