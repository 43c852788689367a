/*
 * Loads the list of hot labels for a given type and hands it to the UI as a one-shot event.
 * getTabTypeData starts a coroutine in viewModelScope, which calls reqTabTypeData on the IO
 * dispatcher. reqTabTypeData runs the Retrofit call through executeWithRetry and turns every
 * outcome into a Success or a Failure wrapping NetAppException. A Success is emitted on the shared
 * flow as LabelsData, and a Failure is shown as a toast.
 */
package com.brarofen.post.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaHomeHotsLabelListBean

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class JavaReleaseDynamicsViewModel : ViewModel() {

    // UI 单次事件流
    interface ReleaseDynamicsEventUiState {
        data class LabelsData(val data: List<JavaHomeHotsLabelListBean>) :
            ReleaseDynamicsEventUiState

    }

    /**
     * The default MutableSharedFlow has no replay and no buffer, so a LabelsData emitted while
     * nothing collects is dropped rather than kept for a later subscriber.
     */
    private val _uiViewSate =
        MutableSharedFlow<ReleaseDynamicsEventUiState>()
    val uiViewSate: SharedFlow<ReleaseDynamicsEventUiState> =
        _uiViewSate.asSharedFlow()



    // 首页新标签数据
    fun getTabTypeData(type:Int) {
        viewModelScope.launch {
            // The type is passed through unchanged to getGameinfoLabels; each call makes a new
            // request, and nothing is cached between calls.
            when (val result = reqTabTypeData(type)) {
                is Success -> {
                    _uiViewSate.emit(
                        ReleaseDynamicsEventUiState.LabelsData(
                            result.get()
                        )
                    )
                }

                is Failure -> {
                    val exception = result.exception
                    // Every failure path in reqTabTypeData wraps its cause in NetAppException, so
                    // the toast appears for each failure, falling back to the fixed text when the
                    // message is null.
                    if (exception is NetAppException)
                        BaseToastUtils.show(exception.message ?: "数据异常")
                }
            }
        }
    }

    // 首页 新标签
    private suspend fun reqTabTypeData(type:Int): Result<List<JavaHomeHotsLabelListBean>>{
        // The network call and the body checks run on Dispatchers.IO, so getTabTypeData can be
        // started from the main thread.
        return withContext(Dispatchers.IO) {
            val service = CommonServiceFactory.getInstance()
                .createCommonService(GroupNetApiService::class.java)
            val call = service.getGameinfoLabels(type)
            try {
                val resp = call.executeWithRetry()
                if (resp.isSuccessful) {
                    if (!resp.isSuccessful) {
                        throw HttpException(resp)
                    }
                    // A null body throws here, and the catch below turns that into a Failure.
                    val body = resp.body()!!
                    // A server code of 0 is the only success; any other code becomes a Failure
                    // carrying the server's code and message.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(resp)))
                }
            } catch (e: Exception) {
                // This catches anything executeWithRetry rethrows, including IOException and
                // HttpException, so reqTabTypeData itself never throws.
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * Awaits the response of this call, or of a clone of it, and returns even non-2xx responses;
     * only exceptions from awaitResponse go through the retry decision.
     */
    private suspend fun <T> Call<T>.executeWithRetry(): Response<T> {
        val MAX_ATTEMPTS = 1             // 最多尝试次数（1 表示只请求一次，不重试）
        val BASE_DELAY_MS = 100L         // 初始延迟时间 100ms（可根据需要调整）

        // With MAX_ATTEMPTS at 1 the loop body runs once with attempt 0, so the first exception is
        // rethrown at the check below and no delay happens.
        for (attempt in 0 until MAX_ATTEMPTS) {
            // 平方退避
            var delayMs = BASE_DELAY_MS * attempt * attempt
            // A Retrofit Call can be executed only once, so a call that has already run is cloned
            // before it is awaited again.
            val cloneCall = if (this.isExecuted) this.clone() else this
            try {
                return cloneCall.awaitResponse()
            } catch (e: Exception) {
                // 判断是否值得重试
                val isRetryable = when (e) {
                    is HttpException -> e.code() == 429 // 限流错误
                    is IOException -> true // 网络或 IO 异常（通常可尝试重试）
                    else -> false // 其他异常（如解析错误）不重试
                }
                if (!isRetryable || attempt == MAX_ATTEMPTS - 1) {
                    throw e  // 不可重试或已到最大次数，直接抛出
                }
                // 优先使用 Retry-After

                if (e is HttpException) {
                    // A numeric Retry-After such as "5" gives 5 + 10 = 15, then maxOf(15, 100) =
                    // 100 ms; a non-numeric value keeps the backoff delay.
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        // Retry-After 可能是秒数（整数）或 HTTP 日期格式，优先解析秒数
                        try {
                            val seconds = retryAfter.toLong()+10
                            delayMs = maxOf(seconds, BASE_DELAY_MS) // 至少停留设定的时间
                        } catch (parseEx: NumberFormatException) {
                        }
                    }
                }

                // 等待指定时间后再重试
                delay(delayMs)
                // 循环继续，下一次 attempt 会自动 +1
            }
        }
        // 理论上不会执行到这里，但编译器需要这行防止缺少返回值。如果异常被抛出，不会到此处。
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

}
