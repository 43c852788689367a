/*
 * Fetches and edits the background-music library over the network: song types and lists,
 * playlists, search, tabs and tags. Each public suspend function switches to Dispatchers.IO,
 * builds a Retrofit Call from a ChatRoomService obtained through service(), and hands that Call to
 * requestResult. requestResult runs the call through executeWithRetry and folds HTTP errors,
 * non-zero business codes and exceptions into a Result, while letting coroutine cancellation
 * propagate. The object has no fields, so its functions can be called in any order.
 */
package com.brarofen.chatroom.ui.bgmusic.repository

import com.brarofen.chatroom.bean.KtvMusicSongInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagDataResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * desc : 网络音乐库数据，从网络获取
 */
object BGMNetRecRepository {

    suspend fun getSongTypeList(): Result<List<BgmNetSongsTypeResp>> =
        withContext(Dispatchers.IO) {
            val call = service().getSongTypeList()
            requestResult(call)
        }

    suspend fun getSongListByType(type: String, id: String, refresh: String): Result<List<BgmNetSongsResp>> =
        withContext(Dispatchers.IO) {
            val call = service().getSongListByType(type, id, refresh)
            requestResult(call)
        }


    suspend fun getBgmSongInfoYjx(song_code: String, token: String): Result<KtvMusicSongInfo> =
        withContext(Dispatchers.IO) {
            // The third argument is always the fixed value 1; callers supply only song_code and
            // token.
            val call = service().getBgmSongInfoYjx(song_code, token, 1)
            requestResult(call)
        }

    suspend fun getPlaylist(): Result<List<BgmNetMySongTypeResp>> = withContext(Dispatchers.IO) {
        val call = service().getPlaylist()
        requestResult(call)
    }
    suspend fun getPlaylistBySongCode(song_code: String, cid: String): Result<List<BgmNetMySongTypeResp>> =
        withContext(Dispatchers.IO) {
            val call = service().getPlaylistBySongCode(song_code, cid)
            requestResult(call)
        }

    suspend fun getPlaylistDetail(playlistId: String): Result<List<BgmNetSongsResp>> =
        withContext(Dispatchers.IO) {
            val call = service().getPlaylistDetail(playlistId)
            requestResult(call)
        }

    suspend fun createPlaylist(name: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().createPlaylist(name)
            requestResult(call)
        }

    suspend fun addSongToPlaylist(songCode: String, playlistId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().addSongToPlaylist(songCode, playlistId)
            requestResult(call)
        }

    suspend fun setWorkBgm(songCode: String, playlistId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().setWorkBgm(songCode, playlistId)
            requestResult(call)
        }

    suspend fun delPlaylist(playlistId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().delPlaylist(playlistId)
            requestResult(call)
        }

    suspend fun delSongInPlaylist(songCode: String, playlistId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().delSongInPlaylist(songCode, playlistId)
            requestResult(call)
        }

    suspend fun renamePlaylist(name: String, playlistId: String): Result<RespNoData> =
        withContext(Dispatchers.IO) {
            val call = service().renamePlaylist(name, playlistId)
            requestResult(call)
        }

    suspend fun searchSongList(
        keyword: String,
        page: Int,
        limit: Int
    ): Result<BgmNetSearchResp> = withContext(Dispatchers.IO) {
        // keyword, page and limit are forwarded unchanged, so any paging bounds are left to the
        // service.
        val call = service().searchSongList(keyword, page, limit)
        requestResult(call)
    }

    suspend fun getRecommendAndCustomTabSongs(
        cid: String,
        tabId: String
    ): Result<List<BgmNetSongsResp>> {
        return withContext(Dispatchers.IO) {
            val call = service().getRecommendAndCustomTabSongs(cid, tabId)
            requestResult(call)
        }
    }

    suspend fun getSongTags(): Result<List<BgmNetTagDataResp>> {
        return withContext(Dispatchers.IO) {
            val call = service().getSongTags()
            requestResult(call)
        }
    }

    suspend fun setSongTagsUser(tagIds: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            val call = service().setSongTagsUser(tagIds)
            requestResult(call)
        }
    }

    /**
     * A service is requested from the shared CommonServiceFactory on every call rather than kept
     * in a field.
     */
    private fun service(): ChatRoomService =
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)

    /**
     * Runs the call (with retry) and maps the response to a [Result]:
     * HTTP errors and exceptions become [Failure], a non-zero business code becomes [Failure]
     * with that code and message, otherwise the data is wrapped in [Success].
     */
    private suspend fun <T> requestResult(call: Call<BaseResp<T>>): Result<T> {
        // The outer try covers the network attempt and the inner try covers reading and mapping
        // the response, so a failure in either stage ends as a Failure.
        return try {
            val response = executeWithRetry(call)
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A successful response with a null body makes !! throw, and the inner catch
                    // turns that into a Failure.
                    val resp = response.body()!!
                    // Code 0 is the only business success value. Any other code yields a Failure
                    // that carries the server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    // A non-2xx status, such as 500, is wrapped in an HttpException so callers can
                    // still read the HTTP code.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving a
            // Failure. Without this catch, the generic catch below would swallow it.
            throw e
        } catch (e: Exception) {
            // Other exceptions that escape executeWithRetry, both network errors and rethrown
            // ones, end up here, so callers get a Result.
            Failure(NetAppException(e))
        }
    }

    /**
     * Retries only on IO errors and HTTP 429; the delay grows quadratically with the attempt
     * and honours a Retry-After header when present.
     */
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        maxRetries: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        // attempt runs from 0 to maxRetries - 1. The default of 1 therefore allows a single
        // attempt, and a value of 3 allows up to three tries.
        for (attempt in 0 until maxRetries) {
            // The backoff is quadratic. With initialDelay 100, the wait after attempt 0 is 0 ms,
            // after attempt 1 it is 100 ms, and after attempt 2 it is 400 ms.
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts run a clone of the
                // original.
                val currentCall = if (call.isExecuted) call.clone() else call
                return currentCall.awaitResponse()
            } catch (e: Exception) {
                // The loop gives up on the last attempt. It also gives up on an HTTP error other
                // than 429 and on any other exception that is not an IOException, which includes
                // CancellationException.
                if (attempt == maxRetries - 1 ||
                    (if (e is HttpException) e.code() != 429 else e !is IOException)
                ) {
                    throw e
                }
                if (e is HttpException) {
                    // Only an HttpException carries response headers, so Retry-After is read only
                    // in that case.
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // The delay is the header value plus 10, but never below initialDelay.
                            // For example, "30" gives 40, which is raised to 100, and "500" gives
                            // 510. A non-numeric value keeps the quadratic delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (_: NumberFormatException) {
                        }
                    }
                }
            }
            // This point is reached only after a retryable failure, because a successful attempt
            // has already returned.
            delay(delayTime)
        }
        // This line is reached only when maxRetries is 0 or less, since every other path returns
        // or throws inside the loop. requestResult turns this exception into a Failure.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }

}
