package com.brarofen.post.adapter

import androidx.recyclerview.widget.DiffUtil
import com.brarofen.post.bean.TxcLineupVideoBean

/**
 * Line-up videos are the same item when their ids match, and unchanged when what a page shows
 * (title, preview, url, description) matches too.
 */
class VideoDiff : DiffUtil.ItemCallback<TxcLineupVideoBean>() {
    override fun areItemsTheSame(oldItem: TxcLineupVideoBean, newItem: TxcLineupVideoBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TxcLineupVideoBean, newItem: TxcLineupVideoBean): Boolean {
        return oldItem.videoTitle == newItem.videoTitle && oldItem.videoPreview == newItem.videoPreview &&
            oldItem.videoUrl == newItem.videoUrl && oldItem.videoDesc == newItem.videoDesc
    }
}
