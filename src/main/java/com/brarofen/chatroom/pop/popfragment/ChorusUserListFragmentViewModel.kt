/*
 * Loads the chorus user list for a cid and publishes it through LiveData. getChorusUserList
 * launches a coroutine in viewModelScope, and getChorusUserListData performs the request on
 * Dispatchers.IO. It turns every outcome into a Success or a Failure instead of throwing. A
 * Success sets the LiveData value, and a Failure that holds a NetAppException shows a toast. Each
 * call starts its own coroutine, so overlapping calls each publish their result when they finish.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvChorusUserList
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

class ChorusUserListFragmentViewModel : ViewModel() {

    /**
     * Only this class writes the value, and observers see the read-only userListLiveData below.
     */
    private val _userListLiveData = MutableLiveData<KtvChorusUserList?>()
    val userListLiveData: LiveData<KtvChorusUserList?> = _userListLiveData

    fun getChorusUserList(cid: Int) {
        viewModelScope.launch {
            val result = getChorusUserListData(cid)
            when (result) {
                is Success -> {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here after the IO work has returned.
                    _userListLiveData.value = result.get()
                }
                is Failure -> {
                    // Every Failure built in this class wraps a NetAppException, so each failure
                    // shows a toast. A null message falls back to the fixed text.
                    result.exception.let {
                        if (it is NetAppException) {
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                }
            }
        }
    }

    private suspend fun getChorusUserListData(cid: Int): Result<KtvChorusUserList> = withContext(Dispatchers.IO) {
        val request = CommonServiceFactory.getInstance()
            .createCommonService(KChatRoomCallApiService::class.java)
            .getChorusUserList(cid)
        try {
            // The run block yields the response. Any exception it rethrows goes to the outer
            // catch. The back-off delay is attempt² × 100 ms, giving 0, 100 and 400 ms for
            // attempts 0 to 2. With maxRetries at 1, attempt 0 is also the last attempt, so the
            // first exception is rethrown.
            val response = run {
                val maxRetries = 1
                val initialDelayMillis = 100L
                var attempt = 0
                while (attempt < maxRetries) {
                    // back-off grows quadratically with the attempt number
                    var delayMillis = attempt * attempt * initialDelayMillis
                    try {
                        // A Retrofit Call can run only once, so any later attempt works on a
                        // clone.
                        val currentCall = if (request.isExecuted) request.clone() else request
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        // only rate limiting (429) and I/O failures are retried
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)
                        ) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A Retry-After of "2" gives max(2 + 10, 100) = 100 ms. A
                                    // non-numeric value, such as an HTTP date, throws
                                    // NumberFormatException, and the computed back-off is kept.
                                    delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMillis)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayMillis)
                    }
                    attempt++
                }
                // This is reached only if the loop ends without returning a response or throwing.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            // A non-2xx status becomes a Failure that wraps an HttpException. A 2xx status with
            // body code 0 becomes a Success with body.data. Any other body code becomes a Failure
            // that carries the server's code and message.
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                val body = response.body()!!
                if (body.code == 0) {
                    Success(body.data)
                } else {
                    Failure(NetAppException(code = body.code, message = body.message))
                }
            } else {
                Failure(NetAppException(exception = HttpException(response)))
            }

        } catch (e: Exception) {
            // This catches everything thrown above, including the errors rethrown by the retry
            // loop, so the function returns a Failure instead of throwing to getChorusUserList.
            Failure(NetAppException(exception = e))
        }
    }

}
