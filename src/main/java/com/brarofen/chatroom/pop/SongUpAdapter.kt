/*
 * Backs a RecyclerView of room songs, one row per RoomSongBean.Song showing its name, its singers
 * and an order button. Data comes in through setData, which appends a page, or setNewData, which
 * replaces every row, and both redraw the whole list. A tap on a row's order button is passed,
 * with that row's song, to the listener registered through setOnOrderItemListener.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.chatroom.R
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean

class SongUpAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Rows come from this adapter-owned list, and songs are copied in with addAll. A caller
     * changing its own list later has no effect until it passes the list in again.
     */
    private val mData: ArrayList<RoomSongBean.Song> = ArrayList()
    private var mSongNum: String? = null
    private var onClickOrderItemListener: OnClickOrderItemListener? = null
    private var mCurrentSingerName: String? = null
    private var mSelectCurrentPosition = -100


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_room_song_up, parent, false)
        return SongListViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as SongListViewHolder
        loadItemData(itemHolder, position)
    }

    private fun loadItemData(itemHolder: SongListViewHolder, itemPosition: Int) {
        val song = mData[itemPosition]
        // The lambda reads the listener field at click time, so a listener set after binding still
        // gets the tap. With no listener set, the tap does nothing.
        itemHolder.tvOrderSong.setOnClickListener { onClickOrderItemListener?.onClick(song) }
        itemHolder.tvSongName.text = song.name
        // The singer names are joined with commas after the label, so singers A and B give
        // "歌手：A,B", and a single singer A gives "歌手：A".
        itemHolder.tvSingerName.text =
            "歌手：${song.singer_list.map { it.name }.reduce { acc, s -> "$acc,$s" }}"
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnOrderItemListener(onClickOrderItemListener: OnClickOrderItemListener) {
        this.onClickOrderItemListener = onClickOrderItemListener
    }


    /**
     * Appends a page after the existing rows, as load-more does. Songs already present are not
     * filtered out, so a repeated page shows twice.
     */
    fun setData(songList: List<RoomSongBean.Song>) {
        mData.addAll(songList)
        notifyDataSetChanged()
    }

    fun setNewData(songList: List<RoomSongBean.Song>) {
        mData.clear()
        mData.addAll(songList)
        notifyDataSetChanged()
    }

    fun setRootSongInfo(songNum: Int) {
        mSongNum = songNum.toString()
    }

    class SongListViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        val tvOrderSong: TextView = v.findViewById(R.id.tv_order_song)
        val tvSongName: TextView = v.findViewById(R.id.tv_song_name)
        val tvSingerName: TextView = v.findViewById(R.id.tv_singer_name)
    }

    fun setCurrentSingerName(name: String?, selectCurrentPosition: Int) {
        mCurrentSingerName = name
        mSelectCurrentPosition = selectCurrentPosition
        // Only row 0 is redrawn by this call, not the whole list.
        notifyItemChanged(0)
    }
}
