/*
 * Loads KTV song categories and keyword search results for a room and exposes them to observers as
 * LiveData. Each public call launches a coroutine in viewModelScope. The matching private loader
 * builds a Retrofit call, runs it on the IO dispatcher through executeWithRetry, and turns the
 * outcome into Success or Failure. Success values go to their own LiveData. Failures show a toast
 * and post a code to failureLiveData so observers can tell which request failed.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvRoomSongLibBean
import com.brarofen.chatroom.bean.KtvRoomSongsTypes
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
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

class KtvSongRoomLibraryViewModel : ViewModel() {

    private val _songsTypesLiveData = MutableLiveData<KtvRoomSongsTypes>()
    val songsTypesLiveData: LiveData<KtvRoomSongsTypes> = _songsTypesLiveData

    private val _songsListLiveData = MutableLiveData<List<KtvRoomSongLibBean>>()
    val songsListLiveData: LiveData<List<KtvRoomSongLibBean>> = _songsListLiveData

    /**
     * Holds which request failed: 0 for the category load, 1 for the search.
     */
    private val _failureLiveDataLiveData = MutableLiveData<Int>()
    val failureLiveData: LiveData<Int> = _failureLiveDataLiveData

    fun getSongsType(cid: Int){
        viewModelScope.launch {
            val result = getSongsTypeData(cid)
            when(result) {
                is Success -> _songsTypesLiveData.value = result.get()
                is Failure -> {
                    val error = result.exception
                    // Every Failure built in this class wraps a NetAppException, so this toast
                    // shows for each failure; a null message falls back to the fixed text.
                    if (error is NetAppException) {
                        BaseToastUtils.show(error.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = 0
                }
            }
        }
    }

    fun searchSongKtv(cid: Int, kw: String){
        viewModelScope.launch {
            val result = searchSongKtvData(cid, kw)
            when(result) {
                is Success -> _songsListLiveData.value = result.get()
                is Failure -> {
                    val error = result.exception
                    if (error is NetAppException) {
                        BaseToastUtils.show(error.message ?: "数据异常")
                    }
                    _failureLiveDataLiveData.value = 1
                }
            }
        }
    }

    private suspend fun getSongsTypeData(cid: Int): Result<KtvRoomSongsTypes> {
        // The loader returns its result to the launching coroutine, which sets LiveData with value
        // on the main thread of viewModelScope.
        return withContext(Dispatchers.IO) {
            try {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .getKtvRoomSongsType(cid)

                val response = executeWithRetry(call)

                if (response.isSuccessful) {
                    // A successful response without a body throws here, and the catch below turns
                    // that into a Failure.
                    val body = response.body()!!
                    // A body code of 0 marks success; any other code becomes a Failure carrying
                    // the server's code and message.
                    if (body.code == 0) {
                        return@withContext Success(body.data)
                    } else {
                        return@withContext Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    return@withContext Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception){
                return@withContext Failure(NetAppException(e))
            }
        }
    }

    private suspend fun searchSongKtvData(cid: Int, kw: String): Result<List<KtvRoomSongLibBean>> {
        return withContext(Dispatchers.IO) {
            try {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .searchYsdKtvSong(kw)

                val response = executeWithRetry(call)

                if (response.isSuccessful) {
                    // Same handling as the category loader: a missing body, a non-zero code and
                    // HTTP errors all become Failure.
                    val body = response.body()!!
                    if (body.code == 0) {
                        return@withContext Success(body.data)
                    } else {
                        return@withContext Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    return@withContext Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception){
                return@withContext Failure(NetAppException(e))
            }
        }
    }

    // Retries on HTTP 429 or I/O errors, honouring a Retry-After header when present.
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        var attempt = 0
        while (true) {
            // Only reached on the first pass when maxRetries is zero or less; for a positive count
            // the last attempt returns or rethrows first.
            if (attempt >= maxRetries) {
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            // The wait after a failed attempt grows with the square of its index: with 100 ms,
            // attempts 0, 1 and 2 wait 0, 100 and 400 ms.
            var delayMs = attempt * attempt * initialDelay
            try {
                // A Retrofit Call runs only once, so later attempts execute a clone of the same
                // request.
                val actualCall = if (call.isExecuted) call.clone() else call
                val response = actualCall.awaitResponse()
                // Throwing on 429 lets it share the retry path with I/O errors.
                if (response.code() == 429) {
                    throw HttpException(response)
                }
                return response
            } catch (e: Exception) {
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                // With the default maxRetries of 1, attempt 0 is already the last, so every error
                // is rethrown without waiting.
                if (attempt == maxRetries - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (!retryAfter.isNullOrEmpty()) {
                        try {
                            // The header value plus 10, floored at initialDelay, replaces the
                            // backoff: "50" gives 60, and "20" gives 100. A value that is not a
                            // plain number keeps the computed delay.
                            delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
                delay(delayMs)
            }
            attempt++
        }
    }

}
