/*
 * Binds image strings into circular avatars like MoveItemAdapter, but off platform "14" it uses a
 * different layout. In that layout only the first data item shows the rtvAvatarBg background.
 */
package com.brarofen.commonlist.wiget

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.R

class MoveItemAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(
    if (PlatformUtil.getPlatform() == "14") R.layout.cl_move_item_avatar_twj
    else R.layout.cl_move_item_avatar_new
) {

    private val boardWidth = DimensionUtil.dp2px(1f).toFloat()

    override fun convert(holder: BaseViewHolder, item: String) {
        // This check must match the layout choice in the constructor, because only the non-"14"
        // layout is handled here for rtvAvatarBg.
        if (PlatformUtil.getPlatform() != "14") {
            // The position comes from the holder, so only the first data item shows the background.
            val itemPosition = holder.adapterPosition - headerLayoutCount
            // Headers are subtracted first. With one header, adapter position 1 gives itemPosition
            // 0. Visibility is set in both branches because a recycled holder keeps whatever state
            // it had before.
            if (itemPosition == 0) {
                holder.getView<View>(R.id.rtvAvatarBg).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.rtvAvatarBg).visibility = View.GONE
            }
        }
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImgWithBoard(
            item, boardWidth, Color.WHITE,  R.drawable.cl_shape_live_circle_palace_holder
        )
    }

}
