/*
 * Shows a list of KTV songs in one of three modes chosen by `type`, and sends order or change-song
 * requests for the room `cid` from each row's button. `onBindViewHolder` picks the button label,
 * colours and click action for the mode, and highlights the first match of the search keyword in
 * the song name. A click launches a coroutine on the main-thread scope; `orderSongData` or
 * `changeSongData` runs the Retrofit call on the IO dispatcher and wraps the outcome as `Success`
 * or `Failure`. Success posts a `KtvSongsOrderEvent` on EventBus and shows a toast. The owner
 * calls `onDestory` to cancel work still in flight.
 */
package com.brarofen.chatroom.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvSongsOrderEvent
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

//合唱歌曲列表适配
class ChorusSongListAdapter(val type: Int, val cid: Int) :
    RecyclerView.Adapter<ChorusSongListAdapter.ViewHolder>() {
    /**
     * Keyword highlighted in song names; it only takes effect on rows bound after it is set,
     * because the setter does not refresh the list.
     */
    private var searchStr: String = ""
    /**
     * Song code of the song now being sung; in mode 3 the row whose `song_code` equals it gets the
     * playing style.
     */
    private var currSongCode : String = ""
    private val dataSet = ArrayList<KtvMusicSong>()
    /**
     * Main-dispatcher scope, so code after each request's suspension point runs on the UI thread
     * and can touch views and the adapter directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Row-click callback held for the owner to set; nothing in this adapter invokes it.
     */
    var onItemClickListener: ((KtvMusicSong) -> Unit)? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            viewGroup.inflate(
                R.layout.item_pop_ktv_chorus_song,
                viewGroup,
                false
            )
        )

    }

    /**
     * Rows are recycled, so each branch sets the button state itself. Mode 3 sets both the playing
     * and the idle styles, so a reused row does not keep the purple colours or the GIF from an
     * earlier song.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val song: KtvMusicSong = dataSet[position]

        // Mode 1: a song with `order_status` 1 gets a disabled button with no listener.
        // `orderSong` sets that flag after a successful order, so the row flips to this state on
        // the next bind.
        if (1 == type) {
            if (1 == song.order_status) {
                viewHolder.tvKtvLoad.isEnabled = false
                viewHolder.tvKtvLoad.text = "已点"
                viewHolder.tvKtvLoad.setOnClickListener(null)

            } else {
                viewHolder.tvKtvLoad.isEnabled = true
                viewHolder.tvKtvLoad.text = "点歌"
                viewHolder.tvKtvLoad.setOnClickListener {
                    orderSong(cid, song)
                }
            }
        } else if (2 == type) {
            // Mode 2 always offers an order action and never disables the button or checks
            // `order_status`.
            viewHolder.tvKtvLoad.text = "选择"
            viewHolder.tvKtvLoad.setOnClickListener {
                orderSong(cid, song)
            }
        } else if (3 == type) {
            // Mode 3 compares against `currSongCode`. Only the matching row is disabled and shows
            // the loading GIF; every other row offers a change-song action.
            if (currSongCode == song.song_code) {
                viewHolder.tvKtvLoad.isEnabled = false
                viewHolder.tvKtvLoad.text = "演唱中"
                viewHolder.tvKtvLoad.setOnClickListener(null)
                viewHolder.givLoading.visibility = View.VISIBLE
                viewHolder.tvKtvSongName.setTextColor(Color.parseColor("#7D4BF5"))
                viewHolder.tvKtvSongSinger.setTextColor(Color.parseColor("#7D4BF5"))
            } else {
                viewHolder.tvKtvLoad.isEnabled = true
                viewHolder.tvKtvLoad.text = "切歌"
                viewHolder.givLoading.visibility = View.GONE

                viewHolder.tvKtvSongName.setTextColor(Color.parseColor("#333333"))
                viewHolder.tvKtvSongSinger.setTextColor(Color.parseColor("#C5C5C5"))
                viewHolder.tvKtvLoad.setOnClickListener {
                    changeSong(cid,song)
                }
            }
        }
        // An empty result means no match, and the name is shown plain. Otherwise the three pieces
        // are rebuilt with only the middle one coloured.
        val keywordArr = substringOfKeyword(searchStr, song.name)
        if (keywordArr.isEmpty()) {
            viewHolder.tvKtvSongName.text = song.name;
        } else {
            SpanUtils.with(viewHolder.tvKtvSongName)
                .append(keywordArr[0]).append(keywordArr[1])
                .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                .append(keywordArr[2]).create();
        }



        viewHolder.tvKtvSongSinger.text = song.singer
    }

    /**
     * Splits `content` around the first occurrence of `keyword` into before, match and after. For
     * example, keyword "ab" in "xabyab" gives ["x", "ab", "yab"]. With an empty keyword, `indexOf`
     * returns 0, so the result is ["", "", content].
     */
    private fun substringOfKeyword(keyword: String, content: String): Array<String> {
        val startIndex = content.indexOf(keyword);
        if (startIndex < 0) return emptyArray();
        var strArr = arrayOf("", "", "");
        var startStr = content.substring(0, startIndex);
        strArr[0] = startStr;
        strArr[1] = keyword;
        // The end index `content.length` makes this the whole remainder after the match, possibly
        // empty.
        val endStr = content.substring(startIndex + keyword.length, content.length);
        strArr[2] = endStr;
        return strArr;
    }


    override fun getItemCount() = dataSet.size

    /**
     * Replaces the whole list and redraws every row; this is used for a fresh load or a new
     * search.
     */
    fun setNewData(newData: List<KtvMusicSong>) {
        this.dataSet.clear()
        this.dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list, as for a further page, and still redraws every row instead of
     * only the new range.
     */
    fun addDatas(newData: List<KtvMusicSong>) {
        this.dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    //设置搜索关键词
    fun setSearchStr(kw: String) {
        // Takes effect at the next bind, for example after `setNewData`.
        searchStr = kw;
    }

    //设置当前演唱歌曲code
    fun setCurrSongCode(songCode: String) {
        // Like the search keyword, this needs a later refresh before the rows change.
        currSongCode = songCode;
    }

    //点歌
    fun orderSong(cid: Int, song: KtvMusicSong) {
        // The request suspends off the main thread inside `orderSongData`, and the `when` below
        // runs back on the main thread.
        scope.launch {

            val apiResult = orderSongData(cid, song.song_code)
            when (apiResult) {
                is Success<RespNoData> -> {
                    // Only mode 1 tracks order state on the item, so only there is the flag
                    // updated and the list redrawn.
                    if (1 == type) {
                        song.order_status = 1
                        notifyDataSetChanged()
                    }
                    // Event code 0 marks an order; `changeSong` posts code 1 for a change.
                    EventBus.getDefault().post(KtvSongsOrderEvent(0, song))
                    BaseToastUtils.show("点歌成功")
                }

                is Failure -> {
                    val exception = apiResult.exception
                    // Every `Failure` built by the request helpers wraps a `NetAppException`, so a
                    // toast is shown, with a fixed fallback when the message is null.
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "点歌失败")

                    }
                }
            }
        }
    }


    //切歌
    fun changeSong(cid: Int, song: KtvMusicSong) {
        // Same flow as `orderSong`, but no local state changes; the playing row changes only after
        // the owner calls `setCurrSongCode` and refreshes.
        scope.launch {
            //切歌接口
            val apiResult = changeSongData(cid, song.song_code)
            when (apiResult) {
                is Success<RespNoData> -> {
                    EventBus.getDefault().post(KtvSongsOrderEvent(1, song))
                    BaseToastUtils.show("切歌成功")
                }

                is Failure -> {
                    val exception = apiResult.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "切歌失败")

                    }
                }
            }
        }
    }


    /**
     * Builds the order call, runs it with the retry loop below, and maps the response. HTTP
     * success with body code 0 becomes `Success(body.data)`. Any other body code becomes a
     * `Failure` carrying that code and message, a non-2xx status becomes a `Failure` wrapping
     * `HttpException`, and any thrown exception is caught and wrapped.
     */
    private suspend fun orderSongData(cid: Int, songCode: String): Result<RespNoData> = withContext(Dispatchers.IO) {
        try {
            val result = run {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .orderSong(cid, songCode)
                // With a count of 1, the only attempt has index 0 and is also the last attempt, so
                // any exception is rethrown at once and the delay code is not reached.
                val maxRetries = 1
                val baseDelayMs = 100L
                repeat(maxRetries) { attempt ->
                    try {

                        // A Retrofit `Call` can run only once, so a later attempt would need a
                        // clone.
                        val callToExecute = if (call.isExecuted) call.clone() else call
                        val resp = callToExecute.awaitResponse()


                        return@run resp
                    } catch (e: Exception) {
                        val isLastAttempt = attempt == maxRetries - 1
                        val is429 =
                            e is HttpException && e.code() == 429
                        val isTransient = e is IOException

                        // The rethrow goes to the outer catch and becomes a `Failure`. A retry
                        // would happen only for a 429 status or an `IOException` on an attempt
                        // that is not the last.
                        if (isLastAttempt || (!is429 && !isTransient)) {
                            throw e
                        }


                        // Quadratic backoff from the attempt index: attempt 2 would give 100 × 2 ×
                        // 2 = 400 ms, and attempt 0 gives 0.
                        var delayTime = (baseDelayMs * attempt * attempt)


                        if (e is HttpException) {
                            val retryAfter =
                                e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    val serverDelay = retryAfter.toLong()
                                    // A numeric Retry-After replaces the backoff: "2" gives max(2
                                    // + 10, 100) = 100, and "500" gives 510. A value that is not a
                                    // number leaves the backoff unchanged.
                                    delayTime = (serverDelay + 10).coerceAtLeast(baseDelayMs)
                                } catch (ignored: NumberFormatException) {

                                }
                            }
                        }


                        delay(delayTime)
                    }
                }



                // Reached only if the loop ends without returning a response or throwing.
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            if (result.isSuccessful) {
                if (result.isSuccessful) {
                    // A successful response with a null body makes `!!` throw, and the outer catch
                    // turns that into a `Failure`.
                    val body = result.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        return@withContext Failure(
                            NetAppException(code = body.code, message = body.message)
                        )
                    }
                } else {
                    return@withContext Failure(NetAppException(exception = HttpException(result)))
                }
            } else {
                return@withContext Failure(NetAppException(exception = HttpException(result)))
            }

        } catch (e: Exception) {
            // Catches request, network and parsing exceptions alike, so the caller gets a `Result`
            // and never an exception.
            Failure(NetAppException(e))
        }
    }

    /**
     * Same shape as `orderSongData`, but calls the change-song endpoint; the retry, backoff and
     * result mapping are identical.
     */
    private suspend fun changeSongData(cid: Int, songCode: String): Result<RespNoData> = withContext(Dispatchers.IO) {
        try {
            val result = run {
                val call = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)
                    .changeSong(cid, songCode)
                val maxRetries = 1
                val baseDelayMs = 100L
                repeat(maxRetries) { attempt ->
                    try {

                        val callToExecute = if (call.isExecuted) call.clone() else call
                        val resp = callToExecute.awaitResponse()


                        return@run resp
                    } catch (e: Exception) {
                        val isLastAttempt = attempt == maxRetries - 1
                        val is429 =
                            e is HttpException && e.code() == 429
                        val isTransient = e is IOException

                        if (isLastAttempt || (!is429 && !isTransient)) {
                            throw e
                        }


                        var delayTime = (baseDelayMs * attempt * attempt)


                        if (e is HttpException) {
                            val retryAfter =
                                e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    val serverDelay = retryAfter.toLong()
                                    delayTime = (serverDelay + 10).coerceAtLeast(baseDelayMs)
                                } catch (ignored: NumberFormatException) {

                                }
                            }
                        }


                        delay(delayTime)
                    }
                }



                throw IllegalStateException("Unknown exception from executeWithRetry")
            }

            if (result.isSuccessful) {
                if (result.isSuccessful) {
                    val body = result.body()!!
                    if (body.code == 0) {
                        Success(body.data)
                    } else {
                        return@withContext Failure(
                            NetAppException(code = body.code, message = body.message)
                        )
                    }
                } else {
                    return@withContext Failure(NetAppException(exception = HttpException(result)))
                }
            } else {
                return@withContext Failure(NetAppException(exception = HttpException(result)))
            }

        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Looks up the row's four views once when the holder is created, so binding does not search
     * the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvKtvLoad: TextView = itemView.findViewById(R.id.tv_ktv_load)
        val tvKtvSongName: TextView = itemView.findViewById(R.id.tv_ktv_song_name)
        val tvKtvSongSinger: TextView = itemView.findViewById(R.id.tv_ktv_song_singer)
        val givLoading: GifImageView = itemView.findViewById(R.id.giv_loading)
    }

    fun onDestory() {
        // Cancels pending requests so no toast or list update runs after the owner is gone.
        // Because the scope is cancelled for good, later clicks launch nothing, so the adapter is
        // not reused after this.
        scope.cancel()
    }
}
