/*
 * Shows KTV song-library rows in a RecyclerView and sends order, cancel and change requests for
 * them to the room server. Rows are bound from dataSet, which setNewData or addDatas fill. Each
 * bind reads the song's full order list from KtvSongRoomOrderManager to decide whether the button
 * orders or cancels, and draws up to three orderer avatars from the item's orderList. setSearchStr
 * and setCurrSongCode only store state that the next bind reads, so callers must trigger a refresh
 * after them. Clicks launch coroutines on a main-thread scope that call suspend helpers; these run
 * one Retrofit call on Dispatchers.IO and fold the outcome into Success or Failure, and onDestory
 * cancels that scope.
 */
package com.brarofen.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvRoomSongLibBean
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import com.brarofen.chatroom.utils.curUid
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
import pl.droidsonroids.gif.GifImageView
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/**
 * cid is passed unchanged as the room id to every order, delete and change request; mContext is
 * used here only for avatar loading.
 */
class KtvSongRoomSongsListAdapter(val mContext: Context, val cid: Int) :
    RecyclerView.Adapter<KtvSongRoomSongsListAdapter.ViewHolder>() {


    /**
     * Keyword highlighted inside song names; each bind reads it through substringOfKeyword.
     */
    private var searchStr: String = ""

    /**
     * Every row whose song_code equals this value is drawn with the loading gif and the highlight
     * colours.
     */
    private var currSongCode: String = ""

    /**
     * Main-dispatcher scope owned by the adapter; its request coroutines are not tied to any row
     * and stop only when onDestory cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    var onItemClickListener: ((KtvRoomSongLibBean) -> Unit)? = null

    /**
     * Backing list for getItemCount and onBindViewHolder; only setNewData, addDatas and
     * updateOrderSong change it.
     */
    private val dataSet = ArrayList<KtvRoomSongLibBean>()

    /**
     * Caches the row's child views once per inflated layout, so binds do not repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvKtvLoad: TextView = view.findViewById(R.id.tv_ktv_load)

        val tvKtvSongName: TextView = view.findViewById(R.id.tv_ktv_song_name)

        val tvKtvSongSinger: TextView = view.findViewById(R.id.tv_ktv_song_singer)

        val givLoading: GifImageView = view.findViewById(R.id.giv_loading)

        val llSongLibrary: LinearLayout = view.findViewById(R.id.llSongLibrary)

        val flSingerOne: FrameLayout = view.findViewById(R.id.flSingerOne)

        val flSingerThree: FrameLayout = view.findViewById(R.id.flSingerThree)

        val flSingerTwo: FrameLayout = view.findViewById(R.id.flSingerTwo)

        val rivHeaderOne: ImageView = view.findViewById(R.id.rivHeaderOne)

        val rivHeaderTwo: ImageView = view.findViewById(R.id.rivHeaderTwo)

        val rivHeaderThree: ImageView = view.findViewById(R.id.rivHeaderThree)

        val llSongOrder: LinearLayout = view.findViewById(R.id.llSongOrder)

        val rivHeaderOrder: ImageView = view.findViewById(R.id.rivHeaderOrder)

        val ivDeleteOrderSong: ImageView = view.findViewById(R.id.ivDeleteOrderSong)


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.item_pop_ktv_song_room_song_list, viewGroup, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = dataSet[position]

        //歌曲库
        holder.llSongLibrary.visibility = View.VISIBLE
        // Every row is drawn in song-library mode, and the order-mode container is hidden on each
        // bind because a recycled view may carry either state.
        holder.llSongOrder.visibility = View.GONE

        //加载中
        if ((item.song_code == currSongCode)) {
            //加载中
            holder.givLoading.visibility = View.VISIBLE
            holder.tvKtvSongName.setTextColor(Color.parseColor("#7D4BF5"))
            holder.tvKtvSongSinger.setTextColor(Color.parseColor("#7D4BF5"))
        } else {
            holder.givLoading.visibility = View.GONE
            holder.tvKtvSongName.setTextColor(Color.parseColor("#333333"))
            holder.tvKtvSongSinger.setTextColor(Color.parseColor("#C5C5C5"))
        }

        // The manager's full order list, not the item's three-entry orderList, decides whether the
        // current user has ordered this song; uid is compared as a string, so curUid is converted
        // before the comparison.
        val listUid = KtvSongRoomOrderManager.instance
            .getCurrentOrderAllUserList(item.song_code)
        var isUidInclude = false
        if (listUid != null) {
            for (uidItem in listUid) {
                if (uidItem.uid == curUid.toString()) {
                    isUidInclude = true
                }
            }
        }

        val list = item.orderList
        // Cancel mode needs both a non-null orderList and the user's uid in the full list; when
        // orderList is null the button offers ordering even if the user appears in the manager's
        // list.
        if (list != null && isUidInclude) {
            holder.tvKtvLoad.alpha = 0.5f
            holder.tvKtvLoad.text = "取消"
            // The listener uses the listUid captured at bind time and deletes each entry that
            // matches the user, so two orders by this user for the same song send two delete
            // requests.
            holder.tvKtvLoad.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (listUid != null) {
                        for (uidItem in listUid) {
                            if (uidItem.uid == curUid.toString()) {
                                deleteSong(cid, uidItem)
                            }
                        }
                    }
                }
            })
        } else {
            // Alpha and text are reset here too, so a row recycled from cancel mode gets full
            // opacity again.
            holder.tvKtvLoad.alpha = 1f
            holder.tvKtvLoad.text = "点歌"
            holder.tvKtvLoad.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    orderSong(cid, item)
                }
            })
        }

        //隐藏头像
        holder.flSingerOne.visibility = View.GONE
        // All three avatar slots are hidden first and shown again only for entries that exist,
        // which keeps stale avatars off recycled rows.
        holder.flSingerTwo.visibility = View.GONE
        holder.flSingerThree.visibility = View.GONE

        //显示点歌用户头像
        if (list != null && list.isNotEmpty()) {
            var index = 0
            // Only indices 0 to 2 fill a slot: with five orderers, three avatars show and the loop
            // runs on through the rest without drawing them.
            for (bean in list) {
                if (index == 0) {
                    holder.flSingerOne.visibility = View.VISIBLE
                    //显示点歌第一个用户头像
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        bean.avatar,
                        holder.rivHeaderOne,
                        1,
                        com.brarofen.android.R.color.base_transparent
                    )
                } else if (index == 1) {
                    holder.flSingerTwo.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        bean.avatar,
                        holder.rivHeaderTwo,
                        1,
                        com.brarofen.android.R.color.base_transparent
                    )
                } else if (index == 2) {
                    holder.flSingerThree.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        bean.avatar,
                        holder.rivHeaderThree,
                        1,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
                index++
            }
        }


        // items holds prefix, keyword and suffix, and only the middle part gets the highlight
        // colour; for the name "Blue Sky" and the keyword "Sky" the parts are "Blue ", "Sky" and
        // an empty suffix.
        val items = substringOfKeyword(searchStr, item.name)
        if (items.isEmpty()) {
            holder.tvKtvSongName.text = item.name
        } else {
            SpanUtils.with(holder.tvKtvSongName)
                .append(items[0])
                .append(items[1])
                .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                .append(items[2])
                .create()
        }

        holder.tvKtvSongSinger.text = item.singer

    }


    /**
     * Splits content around the first occurrence of keyword and returns an empty array when it is
     * absent, which onBindViewHolder reads as the signal for plain text.
     */
    private fun substringOfKeyword(keyword: String, content: String): Array<String> {
        val index = content.indexOf(keyword)
        if (index < 0) {
            return arrayOf()
        }
        // All three slots are filled before the cast, so the returned array holds no nulls.
        val array = arrayOfNulls<String>(3)
        array[0] = content.substring(0, index)
        array[1] = keyword
        // For content "abcabc" and keyword "bc", index is 1 and the parts are "a", "bc" and "abc";
        // later matches stay unhighlighted inside the suffix.
        array[2] = content.substring(index + keyword.length, content.length)
        return array as Array<String>
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Copies the elements of newData into dataSet rather than keeping the list itself, then
     * redraws every row.
     */
    fun setNewData(newData: List<KtvRoomSongLibBean>) {
        dataSet.clear()
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows but still notifies a full data-set change rather than an
     * inserted range.
     */
    fun addDatas(newData: List<KtvRoomSongLibBean>) {
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Only the first row whose song_code matches is updated: its orderList is replaced by the
     * manager's three-user list and just that row is rebound. An unknown code changes nothing.
     */
    fun updateOrderSong(song_code: String) {
        var index = -1

        for ((i, bean) in dataSet.withIndex()) {
            if (song_code == bean.song_code) {
                index = i
                break
            }
        }

        if (index > -1) {
            dataSet[index].orderList =
                KtvSongRoomOrderManager.instance.getCurrentOrderThreeUserList(song_code)
            notifyItemChanged(index)
        }
    }

    /**
     * Stores the keyword without notifying, so visible rows keep their old highlighting until they
     * are rebound.
     */
    fun setSearchStr(kw: String) {
        searchStr = kw
    }

    /**
     * Stores the code without notifying; the loading state moves only when rows are rebound.
     */
    fun setCurrSongCode(songCode: String) {
        currSongCode = songCode
    }

    //切歌
    private fun changeSong(cid: Int, song: KtvRoomSongOrderListBean) {
        scope.launch {
            when (val result = changeSongData(cid, song.order_id.toString())) {
                is Success -> {
                    BaseToastUtils.show("切歌成功")
                }
                is Failure -> {
                    // The data helpers wrap every failure in NetAppException, so this check passes
                    // for all of them; the toast shows the server or exception message, or a fixed
                    // fallback when that message is null.
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "切歌失败")
                    }
                }
            }
        }
    }

    //删除歌曲
    internal fun deleteSong(cid: Int, song: KtvRoomSongOrderListBean) {
        // A successful delete shows nothing and leaves dataSet as it is; the row changes only when
        // updateOrderSong or setNewData is called later.
        scope.launch {
            when (val result = deleteSongData(cid, song.order_id.toString())) {
                is Success -> {
                }
                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "删除歌曲失败")
                    }
                }
            }
        }
    }

    //删除歌曲网络请求
    private suspend fun deleteSongData(cid: Int, order_id: String): Result<RespNoData> {
        // Builds one call for the delete endpoint and runs it on the IO dispatcher; network, HTTP
        // and body errors come back as a Failure holding a NetAppException instead of being
        // thrown.
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(KChatRoomCallApiService::class.java)
                .ktvRoomDeleteSong(cid, order_id)
            val maxRetries = 1
            val initialDelayMs = 100L
            val response = try {
                run {
                    // With maxRetries of 1, only attempt 0 runs, and it equals maxRetries - 1, so
                    // any exception is rethrown at once. With larger values the wait after failed
                    // attempt n is n squared times 100 ms, e.g. 400 ms after attempt 2.
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelayMs
                        try {
                            // A Retrofit Call can execute only once, so a repeat attempt clones it
                            // once it has run.
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            //仅对 429 和网络异常重试
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // A Retry-After value is parsed as a number, increased by
                                        // 10 and raised to at least 100, so "2" gives 100 and
                                        // "500" gives 510; a non-numeric value keeps the squared
                                        // delay.
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMs)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // Reached only when the loop body never runs, that is when maxRetries is 0 or
                    // less, since every attempt returns, throws or waits and moves to the next
                    // one.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                // Leaves withContext at once with a Failure, so the unwrapping below runs only
                // when a response was received.
                return@withContext Failure(NetAppException(e))
            }
            try {
                // A 2xx response is unwrapped: a null body throws and is caught as a Failure, a
                // body code of 0 gives Success with its data, and any other code gives a Failure
                // with the server's code and message. A non-2xx response is wrapped as an
                // HttpException.
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    //点歌
    fun orderSong(cid: Int, song: KtvRoomSongLibBean) {
        // Public, so code other than the row button can also order a song; success is silent, as
        // in deleteSong, and the request is keyed by song_code rather than by an order id.
        scope.launch {
            when (val result = orderSongData(cid, song.song_code)) {
                is Success -> {
                }
                is Failure -> {
                    val exception = result.exception
                    if (exception is NetAppException) {
                        BaseToastUtils.show(exception.message ?: "点歌失败")
                    }
                }
            }
        }
    }

    //切歌网络请求
    private suspend fun changeSongData(cid: Int, orderId: String): Result<RespNoData> {
        // Same call, retry and unwrapping steps as deleteSongData, aimed at the change-song
        // endpoint with the order id.
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(KChatRoomCallApiService::class.java)
                .ktvRoomChangeSong(cid, orderId)
            val maxRetries = 1
            val initialDelayMs = 100L
            val response = try {
                run {
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelayMs
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            //仅对 429 和网络异常重试
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMs)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                return@withContext Failure(NetAppException(e))
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    //点歌网络请求
    private suspend fun orderSongData(cid: Int, songCode: String): Result<RespNoData> {
        // Same steps as deleteSongData for the order endpoint, keyed by song code; with maxRetries
        // of 1 it also makes a single attempt.
        return withContext(Dispatchers.IO) {
            val call = CommonServiceFactory.getInstance()
                .createCommonService(KChatRoomCallApiService::class.java)
                .ktvRoomOrderSong(cid, songCode)
            val maxRetries = 1
            val initialDelayMs = 100L
            val response = try {
                run {
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelayMs
                        try {
                            val request = if (call.isExecuted) call.clone() else call
                            return@run request.awaitResponse()
                        } catch (e: Exception) {
                            //仅对 429 和网络异常重试
                            val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        delayMs = (retryAfter.toLong() + 10).coerceAtLeast(initialDelayMs)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
            } catch (e: Exception) {
                return@withContext Failure(NetAppException(e))
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    val resp = response.body()!!
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        }
    }

    /**
     * Cancels every request coroutine still running; once the scope is cancelled, coroutines
     * launched by later clicks on bound rows do not run.
     */
    fun onDestory() {
        scope.cancel()
    }

}
