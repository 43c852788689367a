/*
 * Binds image strings into circular avatars in one fixed layout. The rtvAvatarBg highlight is
 * shown only for the first data item. The header count is subtracted so that headers do not change
 * which item counts as first.
 */
package com.brarofen.commonlist.wiget

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.commonlist.R

class MoveItemAdapter3 : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.cl_layout_move_item_avatar3
) {


    override fun convert(holder: BaseViewHolder, item: String) {
        // The position comes from the holder, so only the first data item gets the highlight.
        val itemPosition = holder.adapterPosition - headerLayoutCount
        if (itemPosition == 0) {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.rtvAvatarBg).visibility = View.GONE
        }
        // Unlike the other avatar adapters, this call passes a color resource with the image
        // string and no board width or board color.
        holder.getView<ImageView>(R.id.iv_avatar).loadCropCircleImg(
            item,com.brarofen.android.R.color.base_f2f0f2
        )
    }

}
