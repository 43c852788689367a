/*
 * Binds gift entries into square cells of a four-column grid and registers the replay view for
 * child-click callbacks. The cell size is computed once at construction and written as each row's
 * height.
 */
package com.brarofen.usercenter.userhome

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Gift

class GiftWallDetailsAdapter : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.uc_item_user_gift_wall_suit) {
    var itemWidth = 0

    init {
        addChildClickViewIds(R.id.ivReplayGift)
        // Screen width minus 24dp on each side and three 6dp gaps, split over four columns; e.g.
        // 1080px at 3x density gives (1080-144-54)/4 = 220 after integer division.
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(24f) * 2 - DimensionUtil.dp2px(6f) * 3) / 4
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = itemWidth
        itemView.layoutParams = layoutParams
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        GlideTools.loadImageCenterFitCenter(context, item.pic, ivCover, 0, com.brarofen.android.R.color.base_transparent)
        // is_collect of 1 draws at full opacity; any other value dims the cell to half.
        holder.itemView.alpha = if (item.is_collect == 1) 1f else 0.5f
    }
}
