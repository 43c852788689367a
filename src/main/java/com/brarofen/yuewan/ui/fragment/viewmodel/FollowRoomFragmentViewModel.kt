/*
 * Loads one page of rooms for an item type from the network and hands the outcome to observers.
 * getPlaySongList launches on viewModelScope and awaits getRoomListData, which runs on the IO
 * dispatcher. It then sets either the room data or the throwable on LiveData from the coroutine's
 * main-thread context. getRoomListData turns transport errors, HTTP errors and non-zero business
 * codes into a Failure wrapping NetAppException, so the caller only switches on Success or
 * Failure.
 */
package com.brarofen.yuewan.ui.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.yuewan.entity.RoomListData
import com.brarofen.yuewan.service.WolfCallApiService

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class FollowRoomFragmentViewModel : ViewModel() {

    /**
     * The mutable holders stay private so only this ViewModel writes them; the UI observes the
     * read-only views.
     */
    private val _roomListLiveData = MutableLiveData<RoomListData>()
    val roomListLiveData: LiveData<RoomListData> = _roomListLiveData

    private val _failureLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveData

    /**
     * Results arrive only through the two LiveData, and the launched job is cancelled with the
     * ViewModel.
     */
    fun getPlaySongList(itemType: Int, pageIndex: Int) {
        viewModelScope.launch {
            when (val result = getRoomListData(itemType, pageIndex)) {
                is Success -> {
                    _roomListLiveData.value = result.get()
                }

                is Failure -> {
                    val exception = result.exception
                    // Only NetAppException failures show a toast, using the exception message or a
                    // fixed fallback; the failure LiveData is set either way.
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                    _failureLiveData.value = exception
                }
            }
        }
    }

    private suspend fun getRoomListData(itemType: Int, pageIndex: Int): Result<RoomListData> {
        return withContext(Dispatchers.IO) {
            // A Retrofit Call can execute once, so the loop below clones it when it has already
            // run.
            val call = WolfCallApiService.create().getWatchWarList(itemType, pageIndex)

            // 内联重试逻辑
            val maxRetries = 1
            val baseDelayMs = 100L
            lateinit var response: Response<BaseResp<RoomListData>>
            try {
                var retryCount = 0
                while (true) {
                    if (retryCount >= maxRetries) {
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    // The backoff grows with the square of the attempt count: attempt 0 waits 0
                    // ms, and attempt 2 would wait 100 × 2 × 2 = 400 ms.
                    var delayTime = baseDelayMs * retryCount * retryCount
                    try {
                        response = if (call.isExecuted) {
                            call.clone().awaitResponse()
                        } else {
                            call.awaitResponse()
                        }
                        break
                    } catch (e: Exception) {
                        // Only HTTP 429 and I/O errors count as retryable; any other exception is
                        // rethrown at once.
                        val isRetryable = if (e is HttpException) {
                            e.code() == 429
                        } else {
                            e is IOException
                        }

                        // With maxRetries at 1, the first attempt is also the last, so its
                        // exception goes straight to the outer catch.
                        if (retryCount == maxRetries - 1 || !isRetryable) {
                            throw e
                        }

                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // A numeric Retry-After value replaces the backoff. For
                                    // example, "3" gives 13, which is raised to the 100 ms floor.
                                    // Values that fail to parse keep the computed delay.
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(baseDelayMs)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }

                        delay(delayTime)
                        retryCount++
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request loop ends here as a Failure, so response is only
                // read after the loop breaks on success.
                return@withContext Failure(NetAppException(e))
            }

            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    // A zero business code means success; otherwise the server's code and message
                    // go into the failure.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    // A non-2xx response is wrapped in an HttpException before it becomes a
                    // Failure.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                // Errors raised while reading the body are returned as a Failure rather than
                // thrown.
                Failure(NetAppException(e))
            }
        }
    }
}
