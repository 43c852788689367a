/*
 * Binds each string item to the item layout's avatar image, loaded as a cropped circle with a
 * 0.5dp white border. AutoMoveItemRecyclerView feeds it through setNewInstance and item insert or
 * remove notifications.
 */
package com.brarofen.chatroom.views.room

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.chatroom.R

class MoveItemAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_move_item_avatar) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.iv_avatar)
            .loadCropCircleImgWithBoard(item, DimensionUtil.dp2px(0.5f), ResUtil.getColor(
                com.brarofen.android.R.color.base_white))
    }

}
