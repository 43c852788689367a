/*
 * Shows a singer picker whose first row is always a built-in "all singers" entry and whose later
 * rows are singers supplied by setItemData. getItemViewType tells the two apart by position alone,
 * and onBindViewHolder uses that type to choose a fixed icon and label or the singer's avatar and
 * name. Taps go to the registered OnItemClickListener.
 */
package com.brarofen.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean

class SingerListAdapter(val context: Context) : RecyclerView.Adapter<SingerListAdapter.SingerViewHolder> () {
    companion object {
        const val ITEM_ALL_SINGER_TYPE = 1
        const val ITEM_COMMON_SINGER_TYPE = 2
    }
    private val layoutInflater: LayoutInflater
    private var onItemClickListener: OnItemClickListener? = null
    private val mData = ArrayList<RoomSongBean.Singer>()
    init {
        layoutInflater = LayoutInflater.from(context)
        // placeholder entry at position 0 stands for "all singers"
        val allSinger = RoomSongBean.Singer()
        mData.add(allSinger)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingerViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_room_song_singer_list, parent, false)
        return SingerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SingerViewHolder, position: Int) {
        // The placeholder row gets a local drawable, a fixed label and its own text color, and all
        // other rows get the second color.
        if (getItemViewType(position) == ITEM_ALL_SINGER_TYPE) {
            GlideApp.with(context).load(R.drawable.ic_room_song_micro).into(holder.ivAvatarSinger)
            holder.tvSingerName.text = "房间所有歌手"
            holder.tvSingerName.setTextColor(context.resources.getColor(R.color.room_ff7a9f))
        } else {
            val singer = mData[position]
            GlideTools.loadImageCenterCrop(context, singer.avatar, holder.ivAvatarSinger, 1, -1)
            holder.tvSingerName.text = singer.name
            holder.tvSingerName.setTextColor(context.resources.getColor(R.color.room_ccffffff))

        }
        holder.itemView.setOnClickListener {
            // Position 0 reports a null singer with -100. Every other row reports its singer with
            // 0, not its position, so the listener must tell the cases apart by that number.
            if (position == 0) {
                onItemClickListener?.onClick(null, -100)
            } else {
                onItemClickListener?.onClick(mData[position], 0)
            }
        }
    }

    override fun getItemCount(): Int = mData.size

    fun setItemData(data: List<RoomSongBean.Singer>){
        // New singers are appended after the current entries without clearing, so the placeholder
        // stays at index 0 and two calls with three singers each give seven rows.
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The type depends only on the position, so any item stored at index 0 is drawn as the "all
     * singers" row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ITEM_ALL_SINGER_TYPE
        } else ITEM_COMMON_SINGER_TYPE
    }

    interface OnItemClickListener{
        fun onClick(singer: RoomSongBean.Singer?, position: Int)
    }

    class SingerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val ivAvatarSinger: ImageView = v.findViewById(R.id.iv_avatar_singer)
        val tvSingerName: TextView  = v.findViewById(R.id.tv_singer_name)

    }
}
