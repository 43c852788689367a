/*
 * Shows a list of avatar image strings as circular images, one per row, with a default avatar
 * drawable as the placeholder. The list passed in is copied into a new mutable list, so later
 * changes to the caller's list do not reach this adapter.
 */
package com.brarofen.commonlist.fragment.music

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.commonlist.R

class HotRoomItemInnerAvatarsAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.cl_music_item_home_hot_room_avatars,
    data.toMutableList()
) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivAvatar).loadCropCircleImg(
            item,
            R.drawable.cl_ic_default_avatar
        )
    }
}
