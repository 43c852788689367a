/*
 * Binds each SystemMsgCategoryItem to a row showing its icon, its name and a red tip for unread
 * items.
 */
package com.brarofen.nim.ui.sysmsg

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem

class SystemMsgCategoryItemAdapter :
    BaseQuickAdapter<SystemMsgCategoryItem, BaseViewHolder>(R.layout.nim_item_system_category) {
    override fun convert(holder: BaseViewHolder, item: SystemMsgCategoryItem) {
        // With five or fewer items each row gets a fifth of the screen width less 20dp. For
        // example, a 1080px screen at 3x density gives (1080 - 60) / 5 = 204px; with more items
        // the width is not set here.
        if (data.size <= 5) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width =
                (DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)) / 5
            holder.itemView.layoutParams = layoutParams
        }
        holder.getView<ImageView>(R.id.ivCategory).loadCropRectImg(item.icon)
        // The red tip shows only when read is 0.
        holder.setText(R.id.tvCategoryName, item.name)
            .setVisible(R.id.ivRedMsgTip, item.read == 0)
    }

}
