/*
 * Fetches a chorus room's play-song list and its end-of-round and overall rankings on background
 * threads, then publishes the results to the UI through LiveData. Each public method launches in
 * viewModelScope, calls a private suspend helper that runs a Retrofit call on Dispatchers.IO
 * through executeWithRetry, and gets back a Success or Failure. A Success updates the matching
 * LiveData, and a Failure wrapping NetAppException shows a toast. The end and total rankings share
 * one LiveData, so observers see whichever of those two requests finished last.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvChorusRoomRank
import com.brarofen.chatroom.bean.KtvChorusSongsList
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class ChorusSongsRankDialogFragmentViewModel : ViewModel() {

    /**
     * Holds only the list field of the server's KtvChorusSongsList; it is not set on failure, so
     * observers keep the previous list.
     */
    private val _playSongListLiveData = MutableLiveData<List<KtvMusicSong>>()
    val playSongListLiveData: LiveData<List<KtvMusicSong>> = _playSongListLiveData


    /**
     * Written by both getEndRank and getTotalRank, so it cannot tell which ranking type it
     * currently holds.
     */
    private val _roomRankLiveData = MutableLiveData<KtvChorusRoomRank>()
    val roomRankLiveData: LiveData<KtvChorusRoomRank> = _roomRankLiveData

    fun getPlaySongList(cid: Int) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning .value here is allowed
            // after the IO work returns.
            when (val result = getPlaySongListData(cid)) {
                is Success<KtvChorusSongsList> -> _playSongListLiveData.value = result.get().list
                is Failure -> when (result.exception) {

                    is NetAppException -> {
                        // Falls back to a fixed text when the exception carries no message.
                        BaseToastUtils.show(result.exception.message ?: "数据异常")
                    }
                }
            }
        }
    }

    fun getEndRank(cid: Int) {
        viewModelScope.launch {
            when (val result = getEndRankData(cid)) {
                is Success<KtvChorusRoomRank> -> _roomRankLiveData.value = result.get()
                is Failure -> when (result.exception) {

                    is NetAppException -> {
                        BaseToastUtils.show(result.exception.message ?: "数据异常")
                    }
                }
            }
        }
    }

    fun getTotalRank(cid: Int) {
        viewModelScope.launch {
            when (val result = getTotalRankData(cid)) {
                is Success<KtvChorusRoomRank> -> _roomRankLiveData.value = result.get()
                is Failure -> when (result.exception) {

                    is NetAppException -> {
                        BaseToastUtils.show(result.exception.message ?: "数据异常")
                    }
                }
            }
        }
    }


    private suspend fun getPlaySongListData(
        cid: Int
    ): Result<KtvChorusSongsList> {
        // Switching to IO keeps the network wait off the main thread; withContext resumes the
        // caller on its own dispatcher with the result.
        return withContext(Dispatchers.IO) {
            try {
                val response = executeWithRetry<BaseResp<KtvChorusSongsList>>(
                    CommonServiceFactory.getInstance().createCommonService(
                        KChatRoomCallApiService::class.java
                    ).getPlaySongList(
                        cid
                    )
                )
                // isSuccessful only means a 2xx HTTP status; the app-level code in the body is
                // checked separately below.
                if (response.isSuccessful) {
                    // A null body throws NullPointerException here, which the catch below turns
                    // into a Failure.
                    val body = response.body()!!
                    // Code 0 is treated as success; any other code becomes a Failure that carries
                    // the server's code and message.
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    // Non-2xx responses are wrapped in HttpException so the status code travels
                    // inside the NetAppException.
                    Failure(NetAppException(HttpException(response)))
                }

            } catch (e: Exception) {
                // Catching Exception also covers whatever executeWithRetry rethrows, so this
                // method returns a Result and does not throw to the caller.
                Failure(NetAppException(e))
            }
        }
    }

    private suspend fun getEndRankData(
        cid: Int
    ): Result<KtvChorusRoomRank> {
        return withContext(Dispatchers.IO) {
            try {
                val response = executeWithRetry<BaseResp<KtvChorusRoomRank>>(
                    CommonServiceFactory.getInstance().createCommonService(
                        KChatRoomCallApiService::class.java
                    ).getEndRank(
                        cid
                    )
                )
                if (response.isSuccessful) {
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }

            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    private suspend fun getTotalRankData(
        cid: Int
    ): Result<KtvChorusRoomRank> {
        return withContext(Dispatchers.IO) {
            try {
                val response = executeWithRetry<BaseResp<KtvChorusRoomRank>>(
                    CommonServiceFactory.getInstance().createCommonService(
                        KChatRoomCallApiService::class.java
                    ).getTotalRank(
                        cid
                    )
                )
                if (response.isSuccessful) {
                    val body = response.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(null, body.code, body.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }

            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    // Retries only on HTTP 429 or I/O errors, honouring a Retry-After header when present.
    private suspend fun <T> executeWithRetry(call: Call<T>): Response<T> {
        // With maxAttempts at 1, the loop runs once and the first exception is rethrown at once,
        // so no delay is ever reached.
        val maxAttempts = 1
        val baseDelay = 100L
        var attempt = 0

        while (attempt < maxAttempts) {
            // Computed from the attempt count before it is incremented, so the first pass gives 0;
            // on a second pass it would give 1*1*100 = 100 ms.
            var currentDelay = attempt * attempt * baseDelay
            try {
                // A Retrofit Call can run only once, so a call that has already run is cloned
                // before it is run again.
                val cloned = if (call.isExecuted) call.clone() else call
                return cloned.awaitResponse()
            } catch (e: Exception) {
                attempt++
                val is429 = e is HttpException && e.code() == 429
                val isNetwork = e is IOException

                // Rethrows when attempts are used up, or when the error is neither a 429 nor an
                // IOException.
                if (attempt == maxAttempts || (!is429 && !isNetwork)) {
                    throw e
                }

                if (is429) {
                    val retryAfterHeader = (e as? HttpException)?.response()
                        ?.headers()
                        ?.get("Retry-After")

                    if (!retryAfterHeader.isNullOrEmpty()) {
                        try {
                            // Adds 10 to the header number and raises the result to at least
                            // baseDelay; for example, "3" gives 13, which is raised to 100 ms.
                            currentDelay =
                                (retryAfterHeader.toLong() + 10).coerceAtLeast(baseDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }

                delay(currentDelay)
            }
        }
        // Reached only if the loop exits without returning or throwing, which cannot happen while
        // maxAttempts is at least 1.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
