/*
 * Shows the room song list in a BaseDialog, pairing a SongUpAdapter with a SmartRefreshLayout for
 * paged loading under a header with the singer label, avatar and song count. onCreate has to run
 * before the view setters, because it inflates the layout, creates the adapter and assigns the
 * lateinit views those setters touch. A first page goes in through setItemNewData, which also
 * resets paging, and each later page goes in through addItemData, where an empty page marks the
 * end. Load-more and header clicks go to listeners kept in fields, so they can be registered at
 * any time.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.chatroom.R
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean

class SongUpBottomDialog(context: Context,height:Float) : BaseDialog(context,0f,height) {
    private var songUpAdapter: SongUpAdapter? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var tvEmptyText: TextView
    private lateinit var tvTotalSongs: TextView
    private lateinit var tvAllSinger: TextView
    private var ivSingerAvatar: ImageView?=null
    private var onClickScanAllSingerListener: OnClickScanAllSingerListener? = null
    private lateinit var llClick: LinearLayout
    override fun onCreate() {
        val view = layoutInflater.inflate(R.layout.dialog_room_bottom_up_song, null, false)
        contentView = view
        val rvSong: RecyclerView = view.findViewById(R.id.rv_song)
        ivSingerAvatar = view.findViewById(R.id.iv_singer_avatar)
        rvSong.layoutManager = LinearLayoutManager(context)
        songUpAdapter = SongUpAdapter(context)
        rvSong.adapter = songUpAdapter
        tvAllSinger = view.findViewById(R.id.tv_all_singer)
        tvEmptyText = view.findViewById(R.id.tv_empty_text)
        llClick = view.findViewById(R.id.ll_click)
        tvTotalSongs = view.findViewById(R.id.tv_total_songs)
        smartRefreshLayout = view.findViewById(R.id.srl_refresh)
        // The cast works only when the layout's footer is a NewClassicsFooter. Any exception here
        // is swallowed, so the rest of onCreate still runs.
        try {
            (smartRefreshLayout.refreshFooter as NewClassicsFooter).setAccentColor(
                ResUtil.getColor(
                    com.brarofen.android.R.color.base_white
                )
            )
        } catch (e: Exception) {
        }
        // Hands the refresh layout to the listener. The loading footer keeps running until the
        // next page is passed to addItemData, which calls finishLoadMore.
        smartRefreshLayout.setOnLoadMoreListener {
            onLoadMoreListener?.onLoadMore(it)
        }
        // Passes both the tapped view and tvAllSinger to the listener, with the singer label as
        // the anchor view.
        llClick.setOnClickListener {
            onClickScanAllSingerListener?.onClick(it, tvAllSinger)
        }


    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = loadMoreListener
    }

    fun addItemData(songList: List<RoomSongBean.Song>) {
        songUpAdapter?.setData(songList)
        // An empty page is taken as the end of the data. The footer switches to its no-more state,
        // and paging stays stopped until setItemNewData or dismiss clears that flag.
        if (songList.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clears the no-more flag so the dialog can page again when it is reopened.
        smartRefreshLayout.setNoMoreData(false)
    }

    /**
     * A null list is ignored and keeps the current rows. An empty list clears the rows and shows
     * the empty-text view.
     */
    fun setItemNewData(songList: List<RoomSongBean.Song>?) {
        if (songList != null) {
            if (songList.isEmpty()) {
                tvEmptyText.visibility = View.VISIBLE
            } else {
                tvEmptyText.visibility = View.GONE
            }
            // Paging is switched back on for a fresh list, undoing any no-more state left from an
            // earlier end of data.
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setNoMoreData(false)
            songUpAdapter?.setNewData(songList)
        }
    }

    fun setRootSongInfo(songNum: Int) {
        tvTotalSongs.text = "共${songNum}首"
    }

    fun setOnItemClickListener(onClickOrderItemListener: OnClickOrderItemListener) {
        songUpAdapter?.setOnOrderItemListener(onClickOrderItemListener)
    }

    fun setCurrentSingerName(name: String?, position: Int) {
        // -100 is also the adapter's starting selection value and means no singer is chosen, so
        // the all-singers label is shown. A null name gives the same label.
        if(position==-100){
            tvAllSinger.text= "房间所有歌手"
            return
        }
        tvAllSinger.text = name?:"房间所有歌手"
    }

    fun setOnClickScanAllSinger(onClickScanAllSingerListener: OnClickScanAllSingerListener) {
        this.onClickScanAllSingerListener=onClickScanAllSingerListener
    }
    fun setMicroAvatar(avatar:String?){
        // A null avatar or the "SINGER_AVATAR" value falls back to the built-in microphone image.
        // It also resets the label to all singers.
        if (avatar != null && avatar != "SINGER_AVATAR") {
            ivSingerAvatar?.let {
                GlideTools.loadImageCenterCrop(context,avatar,it ,1,-1)
            }
        } else {
            ivSingerAvatar?.let {
                tvAllSinger.text= "房间所有歌手"
                GlideApp.with(context).load(R.drawable.ic_room_song_micro).into(it)
            }
        }
    }

    interface OnClickScanAllSingerListener {
        fun onClick(v: View, anchor: View)
    }
}
