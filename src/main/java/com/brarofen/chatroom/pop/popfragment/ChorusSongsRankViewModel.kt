/*
 * Loads a chorus song ranking over Retrofit and publishes it through LiveData. getSongsRank
 * launches in viewModelScope, and getSongsRankData runs the call on the IO dispatcher.
 * getSongsRankData turns every outcome into a Success or a Failure wrapping NetAppException, and
 * callWithRetry executes the Call with squared backoff between attempts. Successful data goes to
 * chorusRankLiveData; failures only show a toast and leave the LiveData untouched.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvChorusSongRank
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

class ChorusSongsRankViewModel : ViewModel() {

    private val _chorusRankLiveData = MutableLiveData<KtvChorusSongRank>()
    val chorusRankLiveData: LiveData<KtvChorusSongRank> = _chorusRankLiveData

    fun getSongsRank(cid: Int, songCodeStr: String?) {
        viewModelScope.launch {
            // A null song code is sent as an empty string.
            when (val result = getSongsRankData(cid, songCodeStr ?: "")) {
                is Success -> {
                    val rank = result.get()
                    // Setting value directly works because viewModelScope resumes here on the main
                    // dispatcher after the IO work.
                    _chorusRankLiveData.value = rank
                }

                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        val message = exception.message
                        // Falls back to the generic error text when the exception carries no
                        // message.
                        BaseToastUtils.show(message ?: "数据异常")
                    }
                }
            }
        }
    }

    private suspend fun getSongsRankData(cid: Int, songCode: String):
            Result<KtvChorusSongRank> = withContext(Dispatchers.IO) {
        val call = CommonServiceFactory.getInstance().createCommonService(
            KChatRoomCallApiService::class.java
        ).getChorusSongsRank(cid, songCode)
        try {
            val response = callWithRetry(call)
            if (response.isSuccessful) {
                try {
                    // A missing body throws here, and the inner catch turns that into a Failure.
                    val resp = response.body()!!
                    // Only code 0 counts as success; any other server code becomes a Failure
                    // carrying the server's code and message.
                    if (resp.code == 0) {
                        Success(response.body()!!.data)
                    } else {
                        // 处理特殊状态码
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } else {
                // Non-2xx HTTP responses are wrapped as an HttpException inside NetAppException.
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            // 自定义映射异常
            Failure(NetAppException(e))
        }
    }

    private suspend fun callWithRetry(
        call: Call<BaseResp<KtvChorusSongRank>>,
        maxRetries: Int = 1,
        baseDelay: Long = 100L
    ): Response<BaseResp<KtvChorusSongRank>> {
        var currentCall = call
        // Each attempt sends one request and returns straight out of callWithRetry on its first
        // response, successful or not. With the default maxRetries of 1, the only attempt is also
        // the last, so any exception is rethrown without waiting.
        repeat(maxRetries) { attempt ->
            try {
                // 已执行过的Call需克隆后再请求
                if (currentCall.isExecuted) {
                    // A Retrofit Call can be executed only once, so a used Call is cloned before
                    // it is sent again.
                    currentCall = currentCall.clone()
                }
                return currentCall.awaitResponse() // 执行请求
            } catch (e: Exception) {
                // 仅对特定异常重试（如网络错误或429）
                val shouldRetry = when (e) {
                    is HttpException -> e.code() == 429 // 被限流
                    is IOException -> true              // 网络异常
                    else -> false
                }
                if (attempt == maxRetries - 1 || !shouldRetry) {
                    throw e // 最后一次失败或不可重试错误直接抛出
                }
                // 按尝试次数的平方退避
                var currentDelay = baseDelay * attempt * attempt
                // 处理 Retry-After 头
                if (e is HttpException) {
                    // The delay is baseDelay times attempt squared, for example 100 ms on attempt
                    // 1 and 400 ms on attempt 2 when maxRetries allows them. A numeric Retry-After
                    // header replaces that delay with its value plus 10, but never less than
                    // baseDelay, so Retry-After 2 gives max(12, 100) = 100 ms.
                    e.response()?.headers()?.get("Retry-After")?.let { retryAfter ->
                        try {
                            val delayMs = retryAfter.toLong() + 10
                            currentDelay = maxOf(delayMs, baseDelay) // 取较大值
                        } catch (e: NumberFormatException) {
                            // 如果Retry-After不是数字，使用默认退避
                        }
                    }
                }
                // delay suspends instead of blocking the IO thread, and cancelling viewModelScope
                // also cancels the wait.
                delay(currentDelay) // 挂起协程，非阻塞延迟
            }
        }
        // 理论上不会执行到此行
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

}
