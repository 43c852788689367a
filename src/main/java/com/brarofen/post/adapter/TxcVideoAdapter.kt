/*
 * Binds lineup video items into item_txc_video rows. Each holder looks up its views once when the
 * row is inflated, and onBindViewHolder fills the cover, avatar, name and description from mList.
 * The adapter holds the RecyclerView it belongs to, so getRootViewAt can return the row view
 * currently shown for a position.
 */
package com.brarofen.post.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.TxcLineupVideoBean

class TxcVideoAdapter(val context: Context, val recyclerView: RecyclerView)
    : BaseVideoAdapter<TxcVideoAdapter.VideoViewHolder, TxcLineupVideoBean>(VideoDiff()) {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Views are found once per inflated row and reused each time the row is rebound to another
     * item.
     */
    inner class VideoViewHolder(val view:View): RecyclerView.ViewHolder(view){
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        val tvUserName = view.findViewById<TextView>(R.id.tvUserName)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        val tvCopy = view.findViewById<TextView>(R.id.tvCopy)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = layoutInflater.inflate(R.layout.item_txc_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = mList[position]
        item.let {
            holder.ivCover.loadRectImg(item.videoPreview, com.brarofen.android.R.color.base_transparent)
            holder.ivAvatar.loadCropRectImg(item.authorPic)
            holder.tvUserName.text = item.authorNickName
            // Both a null and an empty description fall back to the fixed default text.
            if (item.videoDesc.isNullOrEmpty()){
                holder.tvDesc.text = "用这套阵容上分如饮水，快去试试吧"
            }else{
                holder.tvDesc.text = item.videoDesc
            }
        }
    }

    fun getRootViewAt(index: Int): View?{
        // Returns null when the position has no laid-out holder, for example a row scrolled off
        // screen, so callers get null in that case.
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder != null && holder is VideoViewHolder){
            return holder.itemView
        }
        return null
    }

}
