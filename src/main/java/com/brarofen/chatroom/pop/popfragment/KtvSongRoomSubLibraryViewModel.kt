/*
 * Fetches one page of a KTV room song sub-library and publishes either the song list or the
 * failure through LiveData. The fragment calls getSongList, which launches in viewModelScope and
 * awaits getSongListData on the IO dispatcher. getSongListData builds the Retrofit call, runs it
 * through a retry loop and maps the HTTP response and the body's code field into Success or
 * Failure. The song list and the failure are published on separate LiveData streams, so observers
 * of one do not see the other.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvRoomSongLibBean
import com.brarofen.chatroom.bean.KtvRoomSongLibData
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

class KtvSongRoomSubLibraryViewModel: ViewModel() {
    private val _songsListLiveData = MutableLiveData<List<KtvRoomSongLibBean>>()
    val songsListLiveData: LiveData<List<KtvRoomSongLibBean>> = _songsListLiveData

    // 增加失败回调
    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData

    /**
     * Each call starts a separate coroutine, so overlapping requests for different pages may
     * publish their results in any order.
     */
    fun getSongList(cid: Int, page: Int, subType: Int) {
        viewModelScope.launch {
            when (val result = getSongListData(cid, page, subType)) {
                is Success -> {
                    // The list is copied into a new list before it is published.
                    _songsListLiveData.value = result.get().list.toMutableList()
                }
                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        // Only NetAppException failures show a toast, falling back to a fixed text
                        // when the message is null; the failure is still posted below either way.
                        BaseToastUtils.show(exception.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = exception
                }
            }
        }
    }

    private suspend fun getSongListData(
        cid: Int,
        page: Int,
        subType: Int
    ): Result<KtvRoomSongLibData> {
        // The whole request, including the service lookup, runs on the IO dispatcher, and any
        // exception thrown inside is caught at the end and returned as a Failure.
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(KChatRoomCallApiService::class.java)
                .getKtvRoomSubSongList(cid, page, subType)

            try {
                val maxRetries = 1
                val initialDelay = 100L
                val response = run retry@{
                    for (attempt in 0 until maxRetries) {
                        // With maxRetries at 1 the loop runs once with attempt 0, so delayTime is
                        // 0 and any exception hits the attempt == maxRetries - 1 check and is
                        // rethrown to the outer catch.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // An executed call cannot be reused, so a copy is sent instead
                            val current = if (call.isExecuted) call.clone() else call
                            return@retry current.awaitResponse()
                        } catch (e: Exception) {
                            // Only rate limiting and I/O failures are retried
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)
                            ) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The header is read as a number and padded by 10, then
                                        // raised to at least initialDelay: "2" gives 12, which
                                        // becomes 100.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                        // keep the computed delay
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }

                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here and is turned into a Failure by the outer catch.
                    val baseResp = response.body()!!
                    // Body code 0 means success; any other code becomes a NetAppException that
                    // carries the server's code and message.
                    if (baseResp.code == 0) {
                        Success(baseResp.data)
                    } else {
                        Failure(
                            NetAppException(null, baseResp.code, baseResp.message)
                        )
                    }
                } else {
                    // A non-2xx response is wrapped as an HttpException inside a NetAppException.
                    Failure(
                        NetAppException(HttpException(response))
                    )
                }
            } catch (e: Exception) {
                Failure(
                    NetAppException(e)
                )
            }
        }
    }
}
