package com.brarofen.group.view

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.group.R

class MoveItemAdapter2 :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_group_move_item_avatar) {
    override fun convert(holder: BaseViewHolder, item: String) {

        // Both branches set the visibility because holders are recycled. The background shows only
        // for the holder at data position 0.
        if (holder.adapterPosition - headerLayoutCount == 0) {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.GONE

        }
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImg(
            item,
            com.brarofen.android.R.color.base_f2f0f2
        )
    }
}
