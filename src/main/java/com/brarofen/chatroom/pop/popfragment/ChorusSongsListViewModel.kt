/*
 * Backs the chorus song-picking screen by loading song categories for a room id and searching
 * songs by keyword, then publishing results and failures through LiveData. Each public method
 * launches a coroutine in viewModelScope and calls the matching private suspend loader, which does
 * its work on Dispatchers.IO. The LiveData is then set back on the main dispatcher once
 * withContext returns. Every exception, HTTP error or non-zero body code comes back as a Failure
 * wrapping NetAppException, so the loaders return rather than throw. The result streams are
 * separate, and failureLiveData tells the requests apart by the integer it carries: 0 for
 * categories, 1 for search.
 */
package com.brarofen.chatroom.pop.popfragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvSongsTypes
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

/**
 * 合唱点歌的viewModel
 */
class ChorusSongsListViewModel : ViewModel() {

    /**
     * Only getSongsType writes this, and only on success, so a failed reload leaves the previous
     * category data in place.
     */
    private val _songsTypesLiveData: MutableLiveData<KtvSongsTypes> = MutableLiveData()
    val songsTypesLiveData: LiveData<KtvSongsTypes> = _songsTypesLiveData

    /**
     * Can hold null, because the loaders wrap the body's nullable data in Success unchanged.
     */
    private val _songsListLiveData: MutableLiveData<List<KtvMusicSong>> = MutableLiveData()
    val songsListLiveData: LiveData<List<KtvMusicSong>> = _songsListLiveData

    /**
     * Carries which request failed: 0 from getSongsType, 1 from searchSongChorus. Each set
     * notifies active observers, so a repeated failure of the same request is still delivered.
     */
    private val _failureLiveDataLiveData: MutableLiveData<Int> = MutableLiveData()
    val failureLiveData: LiveData<Int> = _failureLiveDataLiveData

    /**
     * Each call starts its own coroutine. Calling again while a request is in flight runs both,
     * and whichever finishes last decides the stored value. Both are cancelled when the ViewModel
     * is cleared.
     */
    fun getSongsType(cid: Int) {
        viewModelScope.launch {
            when (val response = getSongsTypeData(cid)) {
                is Success -> {
                    // Assigning value directly is allowed here because viewModelScope runs on the
                    // main dispatcher, and the IO work ended when getSongsTypeData returned.
                    _songsTypesLiveData.value = response.get()
                }

                is Failure -> {
                    // Only a NetAppException failure shows a toast, using its message or the fixed
                    // fallback text when the message is null.
                    response.exception.let {
                        if (it is NetAppException) {
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                    // Posted whether or not a toast was shown, so observers learn of every
                    // category failure.
                    _failureLiveDataLiveData.value = 0
                }
            }
        }
    }

    /**
     * The three flags choose the backend inside searchSongChorusData, and isZegoSong is checked
     * first. For example, isZegoSong=true with isAgoraYsd=true still calls searchZegoSong.
     */
    fun searchSongChorus(
        cid: Int,
        kw: String,
        isZegoSong: Boolean,
        isAgoraYsd: Boolean,
        isTencentYsd: Boolean
    ) {
        viewModelScope.launch {
            when (val response = searchSongChorusData(cid, kw, isZegoSong, isAgoraYsd, isTencentYsd)) {

                is Success -> {
                    // Replaces the whole list rather than appending, so each search shows only its
                    // own results.
                    _songsListLiveData.value = response.get()
                }

                is Failure -> {
                    response.exception.let {
                        if (it is NetAppException) {
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                    // Search failures post 1, a value getSongsType never posts, so one observer
                    // can tell the two requests apart.
                    _failureLiveDataLiveData.value = 1
                }
            }
        }
    }

    /**
     * Returns Success with the body's data when the HTTP status is 2xx and the body code is 0. Any
     * other outcome, including thrown exceptions, becomes Failure, so the caller's when needs no
     * try.
     */
    private suspend fun getSongsTypeData(cid: Int): Result<KtvSongsTypes?> {
        // Moves service creation and the network await off the main thread.
        return withContext(Dispatchers.IO) {
            try {
                // Builds a Retrofit Call, and nothing is sent until awaitResponse suspends on it
                // below.
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .getSongsType(cid)
                //最多请求1次，429或IO异常时按退避时间重试
                val times = 1
                val initialDelay = 100L
                // The run block gives the loop a label, so a successful attempt can return its
                // Response straight out with return@run.
                val response = run {
                    for (attempt in 0 until times) {
                        // The wait after a failed attempt grows with the square of its index:
                        // attempt 0 gives 0 ms, attempt 1 gives 100 ms and attempt 2 gives 400 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so an already executed
                            // call is cloned before being awaited again.
                            return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                        } catch (e: Exception) {
                            // Rethrows on the last attempt, on any HTTP status other than 429, and
                            // on any non-HTTP exception that is not an IOException. With times at
                            // 1, the first attempt is also the last, so every exception reaches
                            // the outer catch.
                            if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                throw e
                            }
                            if (e is HttpException) {
                                // A numeric Retry-After header replaces the squared wait with its
                                // value plus 10, raised to at least 100 ms. For example, 500 gives
                                // 510 ms, while 30 gives 40, which is lifted to 100.
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A non-numeric header value throws NumberFormatException
                                        // here, which is swallowed so the squared wait stays.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // A non-2xx response skips body parsing and becomes a Failure wrapping an
                // HttpException built from that response.
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A 2xx response with no body throws NullPointerException here, and the outer
                    // catch turns it into Failure.
                    val body = response.body()!!
                    // The server signals success in the body with code 0. The data may still be
                    // null and is passed through as it is.
                    if (body.code == 0) {
                        return@withContext Success(body.data)
                    }
                    // A non-zero code keeps the server's code and message in a NetAppException
                    // with no cause.
                    return@withContext Failure(NetAppException(null, body.code, body.message))
                }
                Failure(NetAppException(HttpException(response)))
            } catch (e: Exception) {
                // Catches exceptions from service creation, the await and the body access alike,
                // so this method always yields a Result.
                return@withContext Failure(NetAppException(e))
            }
        }
    }

    /**
     * Picks one of three endpoints from the flags and runs it through the same single-request flow
     * as getSongsTypeData: await, check the status, then check that the body code is 0.
     */
    private suspend fun searchSongChorusData(
        cid: Int,
        kw: String,
        isZegoSong: Boolean,
        isAgoraYsd: Boolean,
        isTencentYsd: Boolean
    ): Result<List<KtvMusicSong>?> {
        //即构的歌曲
        if (isZegoSong) {
            // The Zego branch sends both the room id and the keyword to searchZegoSong.
            return withContext(Dispatchers.IO) {
                try {
                    val call = CommonServiceFactory.getInstance()
                        .createCommonService(KChatRoomCallApiService::class.java)
                        .searchZegoSong(cid, kw)
                    //最多请求1次，429或IO异常时按退避时间重试
                    val times = 1
                    val initialDelay = 100L
                    val response = run {
                        for (attempt in 0 until times) {
                            var delayTime = attempt * attempt * initialDelay
                            try {
                                return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                            } catch (e: Exception) {
                                if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                    throw e
                                }
                                if (e is HttpException) {
                                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                                    if (!retryAfter.isNullOrEmpty()) {
                                        try {
                                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                        } catch (ignored: NumberFormatException) {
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
                        // As in the category loader, a missing body throws here and ends up as
                        // Failure through the catch below.
                        val body = response.body()!!
                        if (body.code == 0) {
                            return@withContext Success(body.data)
                        }
                        return@withContext Failure(NetAppException(null, body.code, body.message))
                    }
                    Failure(NetAppException(HttpException(response)))
                } catch (e: Exception) {
                    return@withContext Failure(NetAppException(e))
                }
            }

            //声网或腾讯的YSD歌曲走searchYsdSong接口
        } else if (isAgoraYsd || isTencentYsd) {
            // Reached only when isZegoSong is false. The YSD endpoint receives only the keyword,
            // so cid is not sent on this branch.
            return withContext(Dispatchers.IO) {
                try {
                    val call = CommonServiceFactory.getInstance()
                        .createCommonService(KChatRoomCallApiService::class.java)
                        .searchYsdSong(kw)
                    //最多请求1次，429或IO异常时按退避时间重试
                    val times = 1
                    val initialDelay = 100L
                    val response = run {
                        for (attempt in 0 until times) {
                            var delayTime = attempt * attempt * initialDelay
                            try {
                                return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                            } catch (e: Exception) {
                                if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                    throw e
                                }
                                if (e is HttpException) {
                                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                                    if (!retryAfter.isNullOrEmpty()) {
                                        try {
                                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                        } catch (ignored: NumberFormatException) {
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
                        // Same body handling as the other branches: code 0 yields Success with
                        // possibly null data.
                        val body = response.body()!!
                        if (body.code == 0) {
                            return@withContext Success(body.data)
                        }
                        return@withContext Failure(NetAppException(null, body.code, body.message))
                    }
                    Failure(NetAppException(HttpException(response)))
                } catch (e: Exception) {
                    return@withContext Failure(NetAppException(e))
                }
            }

            //其余走服务器合唱搜索接口
        } else {
            // Reached when all three flags are false, and sends both cid and kw to the server
            // chorus search.
            return withContext(Dispatchers.IO) {
                try {
                    val call = CommonServiceFactory.getInstance()
                        .createCommonService(KChatRoomCallApiService::class.java)
                        .searchSongChorus(cid, kw)
                    //最多请求1次，429或IO异常时按退避时间重试
                    val times = 1
                    val initialDelay = 100L
                    val response = run {
                        for (attempt in 0 until times) {
                            var delayTime = attempt * attempt * initialDelay
                            try {
                                return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                            } catch (e: Exception) {
                                if (attempt == times - 1 || (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                    throw e
                                }
                                if (e is HttpException) {
                                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                                    if (!retryAfter.isNullOrEmpty()) {
                                        try {
                                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                        } catch (ignored: NumberFormatException) {
                                        }
                                    }
                                }
                                delay(delayTime)
                            }
                        }
                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }
                    // A non-2xx status from the chorus search falls through to the HttpException
                    // Failure below.
                    if (response.isSuccessful) {
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        val body = response.body()!!
                        if (body.code == 0) {
                            return@withContext Success(body.data)
                        }
                        return@withContext Failure(NetAppException(null, body.code, body.message))
                    }
                    Failure(NetAppException(HttpException(response)))
                } catch (e: Exception) {
                    // As in the other branches, every caught exception becomes Failure, so
                    // searchSongChorus always receives a Result to post.
                    return@withContext Failure(NetAppException(e))
                }
            }
        }
    }

}
