/*
 * Loads one page of chorus songs through the chat-room API and publishes the outcome as LiveData.
 * getSongList starts a coroutine in viewModelScope, which calls getSongListData on the IO
 * dispatcher. That method turns every outcome into a Result rather than throwing, so the caller
 * only branches on Success or Failure. A list goes to songsListLiveData, and each failure goes to
 * failureLiveData.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvChorusSongsList
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.awaitResponse

class ChorusSongsCommonViewModel : ViewModel() {
    private val _songsListLiveData = MutableLiveData<List<KtvMusicSong>>()
    val songsListLiveData: LiveData<List<KtvMusicSong>> = _songsListLiveData
    private val _failureLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveData


    /**
     * The launch runs on the main dispatcher of viewModelScope, so the branches can set value
     * directly, and the request is cancelled when the ViewModel is cleared.
     */
    fun getSongList(cid: Int, page: Int, type: Int, subType: Int) {
        viewModelScope.launch {
            when (val result = getSongListData(cid, page, type, subType)) {
                is Success<KtvChorusSongsList> -> _songsListLiveData.value =
                    result.get().list.toMutableList()

                is Failure<*> -> {
                    val exception = result.exception
                    // Every Failure built by getSongListData wraps a NetAppException, so the toast
                    // shows its message, or the fixed fallback text when the message is null.
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                    _failureLiveData.value = exception

                }
            }
        }
    }


    /**
     * Any Exception, including one from building the service or reading the response, ends as a
     * Failure wrapping NetAppException.
     */
    private suspend fun getSongListData(cid: Int, page: Int, type: Int, subType: Int): Result<KtvChorusSongsList> =
        withContext(Dispatchers.IO) {
            try {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .getSongList(cid, page, type, subType)
                // With maxRetries at 1, there is a single attempt, and any exception is rethrown
                // because that attempt is also the last.
                val maxRetries = 1
                val initialDelay = 100L
                val response = run {
                    for (attempt in 0 until maxRetries) {
                        // Quadratic backoff: attempt 0 waits 0 ms, attempt 1 waits 100 ms and
                        // attempt 2 waits 400 ms.
                        var delayMillis = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so later attempts use a clone of
                            // the same request.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            // Only HTTP 429 and I/O failures are retried
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // Retry-After is parsed as a number plus 10 and floored at
                                        // initialDelay: "50" gives 100 and "250" gives 260. A
                                        // value that is not a number keeps the backoff delay.
                                        delayMillis = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (_: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMillis)
                        }
                    }
                    // This is reached only when maxRetries is 0 or less, since the last attempt
                    // either returns or rethrows.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                if (response.isSuccessful) {
                    // A successful response with no body throws here and ends in the outer catch
                    // as a Failure.
                    val body = response.body()!!
                    // Code 0 marks success in the body. Any other code keeps the server's code and
                    // message.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }

}
