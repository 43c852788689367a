/*
 * Binds each avatar string to an item view. The data item at position 0 shows its background view.
 * Every image is loaded through loadCropCircleImgWithBoard with boardWidth, -1 and a rounded
 * placeholder drawable.
 */
package com.brarofen.group.view

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.group.R

class MoveItemAdapter2View :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.group_move_item_avatar_new) {

    /**
     * 0 dp converted to pixels, so the value passed is 0; it is kept as a Float and turned back
     * into an Int at the call.
     */
    private val boardWidth = DimensionUtil.dp2px(0f).toFloat()
    override fun convert(holder: BaseViewHolder, item: String) {

        // Both branches set the visibility because holders are recycled. The background shows only
        // for the holder at data position 0.
        if (holder.adapterPosition - headerLayoutCount == 0) {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.GONE

        }
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImgWithBoard(
            item,
            boardWidth.toInt(),
            -1,
            R.drawable.group_bg_f2f2f2_noline_round50
        )
    }
}
