/*
 * Shows a queue of ordered songs in a RecyclerView and lets the user delete each row after
 * confirming in a dialog. Rows come from an internal list that callers replace, extend or patch by
 * order id. The row at index 0 whose song code matches the stored current code is drawn as
 * playing. Deleting that playing row calls the change-song endpoint, and deleting any other row
 * calls the delete endpoint. Both requests run on the IO dispatcher, are launched from a
 * main-thread coroutine scope and report back by toast, and onDestory cancels that scope.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.PopClickInter
import com.brarofen.chatroom.bean.KtvRoomSongOrderListBean
import com.brarofen.chatroom.pop.popfragment.KtvDoubleSureDialogFragment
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
import pl.droidsonroids.gif.GifImageView
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.io.IOException

/**
 * cid is sent unchanged with every delete and change request, and fragment's childFragmentManager
 * hosts the confirmation dialogs.
 */
class KtvSongRoomSongsOrderListAdapter(val mContext: Context,
                                       val fragment: Fragment,
                                       val cid: Int ) :
    RecyclerView.Adapter<KtvSongRoomSongsOrderListAdapter.ViewHolder>() {

    /**
     * Launches run on the main thread, so the toasts after each request are shown there; the
     * network work itself moves to IO in the suspend helpers.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the only copy of the rows; getItemCount and every bind read it, so changes must go
     * through the methods below, which also send the notify calls.
     */
    private val dataSet = ArrayList<KtvRoomSongOrderListBean>()
    var onItemClickListener: ((KtvRoomSongOrderListBean) -> Unit)? = null

    /**
     * Compared against each item's song_code in onBindViewHolder; setting it does not notify, so
     * the highlight changes only when rows are next rebound.
     */
    private var currSongCode:String =""

    /**
     * Looks up every child view once per inflated row so binding does no findViewById; this
     * adapter always hides the library section and shows the ordered section.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTip: TextView = view.findViewById(R.id.tvTip)
        val tvKtvSongName: TextView = view.findViewById(R.id.tv_ktv_song_name)
        val tvKtvSongSinger: TextView = view.findViewById(R.id.tv_ktv_song_singer)
        val givLoading: GifImageView = view.findViewById(R.id.giv_loading)
        //歌单
        val llSongLibrary: LinearLayout = view.findViewById(R.id.llSongLibrary)
        val flSingerOne: FrameLayout = view.findViewById(R.id.flSingerOne)
        val flSingerThree: FrameLayout = view.findViewById(R.id.flSingerThree)
        val flSingerTwo: FrameLayout = view.findViewById(R.id.flSingerTwo)
        val rivHeaderOne: ImageView = view.findViewById(R.id.rivHeaderOne)
        val rivHeaderTwo: ImageView = view.findViewById(R.id.rivHeaderTwo)
        val rivHeaderThree: ImageView = view.findViewById(R.id.rivHeaderThree)
        //已点
        val llSongOrder: LinearLayout = view.findViewById(R.id.llSongOrder)
        val rivHeaderOrder: ImageView = view.findViewById(R.id.rivHeaderOrder)
        val ivDeleteOrderSong: ImageView = view.findViewById(R.id.ivDeleteOrderSong)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): ViewHolder {
        return KtvSongRoomSongsOrderListAdapter.ViewHolder(
            viewGroup.inflate(
                R.layout.item_pop_ktv_song_room_song_list,
                viewGroup,
                false
            )
        )
    }

    /**
     * Each branch sets the text colours, loading visibility and delete listener, so a recycled
     * holder never keeps the look or listener of the row it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        holder.llSongLibrary.visibility = View.GONE
        holder.llSongOrder.visibility = View.VISIBLE
        // The tip appears only on the row at index 59, so it is hidden on every other row,
        // including recycled ones.
        holder.tvTip.visibility = if (position == 59) View.VISIBLE else View.GONE
        // Both conditions must hold: a matching song code at any index other than 0 is drawn as an
        // ordinary row and deletes through deleteSong.
        if (item.song_code == currSongCode && position == 0) {
            holder.givLoading.visibility = View.VISIBLE
            holder.tvKtvSongName.setTextColor(Color.parseColor("#7D4BF5"))
            holder.tvKtvSongSinger.setTextColor(Color.parseColor("#7D4BF5"))

            // item is captured per bind, so the dialog acts on the song shown when this row was
            // last bound.
            holder.ivDeleteOrderSong.setOnClickListener {

                // Removing the song that is currently playing switches to the next one
                val fragment: KtvDoubleSureDialogFragment = KtvDoubleSureDialogFragment(
                    "",
                    "确认将这首歌删除吗？",
                    "确认",
                    "不删除",
                    false,
                    object : PopClickInter() {
                        // The dialog triggers the request only through this callback; dismissing
                        // it any other way sends nothing.
                        override fun clickNoByNewBaseSureTextPop() {
                            super.clickNoByNewBaseSureTextPop()
                            changeSong(cid, item)
                        }
                    }
                )

                // The dialog is added without a container through the host fragment's child
                // manager; commitAllowingStateLoss lets it commit even after state is saved, and
                // any exception is dropped, so the tap then does nothing.
                try {
                    val fragmentTransaction: FragmentTransaction =
                        this@KtvSongRoomSongsOrderListAdapter.fragment.childFragmentManager.beginTransaction()
                    fragmentTransaction.add(fragment, "FragmentTransaction")
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                }

            }

        } else {
            // Resets the playing look so a holder reused from the playing row does not keep its
            // loading GIF or highlight colours.
            holder.givLoading.visibility = View.GONE
            holder.tvKtvSongName.setTextColor(Color.parseColor("#333333"))
            holder.tvKtvSongSinger.setTextColor(Color.parseColor("#C5C5C5"))

            holder.ivDeleteOrderSong.setOnClickListener {

                val fragment: KtvDoubleSureDialogFragment = KtvDoubleSureDialogFragment(
                    "",
                    "确认将这首歌删除吗？",
                    "确认",
                    "不删除",
                    false,
                    object : PopClickInter() {
                        override fun clickNoByNewBaseSureTextPop() {
                            super.clickNoByNewBaseSureTextPop()
                            // Non-playing rows go to the plain delete endpoint with the captured
                            // item's order_id.
                            deleteSong(cid, item)
                        }
                    }
                )

                try {
                    val fragmentTransaction: FragmentTransaction =
                        this@KtvSongRoomSongsOrderListAdapter.fragment.childFragmentManager.beginTransaction()
                    fragmentTransaction.add(fragment, "FragmentTransaction")
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                }

            }
        }

        // Hiding the view when there is no avatar stops a recycled holder from showing the
        // previous row's image.
        if (item.avatar.isNullOrEmpty()) {
            holder.rivHeaderOrder.visibility = View.GONE
        } else {
            holder.rivHeaderOrder.visibility = View.VISIBLE
            GlideTools.loadImageCenterCrop(
                mContext,
                item.avatar,
                holder.rivHeaderOrder,
                1,
                com.brarofen.android.R.color.base_transparent
            )
        }

        holder.tvKtvSongName.text = item.name
        holder.tvKtvSongSinger.text = item.nickname

    }

    override fun getItemCount() = dataSet.size

    /**
     * Replaces all rows and redraws the whole list; an empty list clears it.
     */
    fun setNewData(newData: List<KtvRoomSongOrderListBean>){
        dataSet.clear()
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates; a row with an order_id already present is added again.
     */
    fun addDatas(newData: List<KtvRoomSongOrderListBean>){
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Finds the first row with the same order_id, then removes it, replaces it, or appends song
     * when none matches.
     */
    fun updateOrderSong(order_id:Int,song:KtvRoomSongOrderListBean,isRemove:Boolean){
        // The loop leaves i equal to the matching index, or equal to dataSet.size when no row
        // matches.
        var i = 0
        for(dataSong in dataSet){
            if(order_id == dataSong.order_id){
                break
            }
            i++
        }
        // No matching order found
        if(i == dataSet.size){
            // Example: with two rows and no match, i ends at 2, equal to the size, and becomes -1.
            i = -1
        }
        // An unknown order is appended at the end; removing an unknown order falls through and
        // changes nothing.
        if(!isRemove && i == -1){
            dataSet.add(song)
            notifyDataSetChanged()
            return
        }
        if(i > -1){
            if(isRemove){
                dataSet.removeAt(i)
                notifyItemRemoved(i)
            }else{
                // For an order already present, the new song replaces the existing entry.
                dataSet[i] = song
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Stores the code only; callers must refresh rows for the highlight to move.
     */
    fun setCurrSongCode(songCode:String){
        currSongCode = songCode
    }

    /**
     * 删除歌
     */
    internal fun deleteSong(cid : Int, song: KtvRoomSongOrderListBean) {
        // If the scope was cancelled by onDestory, this launch does not run and no request is
        // sent.
        scope.launch {
            // The order id is sent as text; the list is not changed here, so the row stays until
            // the caller changes the data.
            val resultData = deleteSongData(cid = cid,order_id = song.order_id.toString())
            when (resultData) {
                is Success -> {
                    BaseToastUtils.show("删除歌曲成功")
                }
                is Failure -> {
                    val exception = resultData.exception
                    // deleteSongData wraps every failure in NetAppException, so every failure
                    // reaches this toast, with the fixed text used when the message is null.
                    if(exception is NetAppException){
                        BaseToastUtils.show(exception.message?:"删除歌曲失败")
                    }
                }
            }
        }
    }

    /**
     * Runs the call on IO and turns every outcome, including thrown exceptions, into Success or
     * Failure, so callers never see an exception.
     */
    private suspend fun deleteSongData(cid : Int, order_id: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            try {
                val service = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java)

                // Builds the Retrofit call once; the retry loop reuses or clones it.
                val call = service.ktvRoomDeleteSong(cid,order_id)
                val maxRetries = 1
                val initialDelay = 100L
                // Retries on HTTP 429 or I/O errors, honouring Retry-After when present
                val response = run {
                    var attempt = 0
                    while (attempt < maxRetries) {
                        // The wait before a retry grows with the square of the attempt: attempt 1
                        // would give 1 × 1 × 100 = 100 ms.
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can run only once, so a call that already ran is
                            // cloned before it is awaited again.
                            return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                        } catch (e: Exception) {
                            // The exception is rethrown on the last attempt, or when it is neither
                            // HTTP 429 nor an IOException; with maxRetries at 1, attempt 0 is
                            // already the last, so the first failure is rethrown to the outer
                            // catch.
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // Example: a Retry-After of "3" gives 3 + 10 = 13, raised
                                        // to the 100 floor; a header that is not a number leaves
                                        // the squared delay in place.
                                        delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayTime)
                        }
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // A non-2xx response is wrapped as an HttpException; on 2xx the body's code
                // decides the result, and only 0 counts as success.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body!!.code == 0) {
                        Success(body.data)
                    } else {
                        // The server's code and message go into the exception, and deleteSong
                        // shows that message in the toast.
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    val exception = HttpException(response)
                    Failure(NetAppException(exception))
                }
            }catch (e:Exception){
                // Network, parsing and rethrown retry errors all end here as a Failure.
                Failure(NetAppException(e))
            }

        }
    }

    /**
     * 切歌
     */
    internal fun changeSong(cid : Int, song: KtvRoomSongOrderListBean) {
        // Same flow as deleteSong but calls the change endpoint, used only for the playing row at
        // index 0.
        scope.launch {
            val resultData = changeSongData(cid = cid,orderId = song.order_id.toString())
            when (resultData) {
                is Success -> {
                    BaseToastUtils.show("切歌成功")
                }
                is Failure -> {
                    val exception = resultData.exception
                    if(exception is NetAppException){
                        BaseToastUtils.show(exception.message?:"切歌失败")
                    }
                }
            }
        }
    }
    /**
     * Same request, retry and result mapping as deleteSongData, but it sends ktvRoomChangeSong
     * with the order id.
     */
    private suspend fun changeSongData(cid : Int, orderId: String): Result<RespNoData> {
        return withContext(Dispatchers.IO) {
            try {
                val service = CommonServiceFactory.getInstance()
                        .createCommonService(KChatRoomCallApiService::class.java)

                val call = service.ktvRoomChangeSong(cid,orderId)
                val maxRetries = 1
                val initialDelay = 100L
                // Retries on HTTP 429 or I/O errors, honouring Retry-After when present
                val response = run {
                    var attempt = 0
                    while (attempt < maxRetries) {
                        var delayTime = attempt * attempt * initialDelay
                        try {
                            return@run (if (call.isExecuted) call.clone() else call).awaitResponse()
                        } catch (e: Exception) {
                            if (attempt == maxRetries - 1 ||
                                (if (e is HttpException) e.code() != 429 else e !is IOException)) {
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
                        attempt++
                    }
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body!!.code == 0) {
                        Success(body.data)
                    } else {
                        Failure(NetAppException(code = body.code, message = body.message))
                    }
                } else {
                    val exception = HttpException(response)
                    Failure(NetAppException(exception))
                }
            }catch (e:Exception){
                Failure(NetAppException(e))
            }

        }
    }


    fun onDestory(){
        // Cancels running requests and blocks later launches, so after this call no deletes, song
        // changes or toasts come from this adapter.
        scope.cancel()
    }
}
