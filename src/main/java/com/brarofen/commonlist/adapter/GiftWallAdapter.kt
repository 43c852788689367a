/*
 * Binds gift entries into cells whose size follows the screen. The constructor sets each cell to a
 * third of (screen width minus 20dp) and scales the design sizes to match that width. Each bind
 * then applies the scaled icon size and top margins to the icon, name and count views, and fills
 * in the title, the "x" count and the picture.
 */
package com.brarofen.commonlist.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.GiftItemBean

class GiftWallAdapter : BaseQuickAdapter<GiftItemBean.GiftItem, BaseViewHolder>(
    R.layout.cl_item_user_home_gift_wall_item, null
) {

    /**
     * Design sizes measured against a reference background width of 119dp; they are used only as
     * inputs to the proportional scaling in init.
     */
    private val defaultBgWidth = DimensionUtil.dp2px(119f)
    private val defaultGiftWidth = DimensionUtil.dp2px(55f)
    private val defaultItemGiftMarginTop = DimensionUtil.dp2px(29f)
    private val defaultitemGiftNameMarginTop = DimensionUtil.dp2px(8f)
    private val defaultitemGiftNumMarginTop = DimensionUtil.dp2px(6f)

    private var itemBgWidth = defaultBgWidth
    private var itemGiftWidth = defaultGiftWidth
    private var itemGiftMarginTop = defaultItemGiftMarginTop
    private var itemGiftNameMarginTop = defaultitemGiftNameMarginTop
    private var itemGiftNumMarginTop = defaultitemGiftNumMarginTop
    /**
     * Read once at construction, so the scaled sizes are not recomputed if the screen width
     * changes later.
     */
    private var widthPixels = DimensionUtil.screenWidth()


    init {
        //动态调整图片比例
        itemBgWidth = (widthPixels - DimensionUtil.dp2px(20f)) / 3
        // Each value keeps its ratio to the 119dp reference, and multiplying before dividing
        // limits integer truncation. Example at 3px per dp on a 1080px screen: item width is
        // (1080-60)/3 = 340, and gift width is 165*340/357 = 157.
        itemGiftWidth = defaultGiftWidth * itemBgWidth / defaultBgWidth
        itemGiftMarginTop = defaultItemGiftMarginTop * itemBgWidth / defaultBgWidth
        itemGiftNameMarginTop = defaultitemGiftNameMarginTop * itemBgWidth / defaultBgWidth
        itemGiftNumMarginTop = defaultitemGiftNumMarginTop * itemBgWidth / defaultBgWidth
    }

    override fun convert(holder: BaseViewHolder, item: GiftItemBean.GiftItem) {
        val ivItemGift = holder.getView<ImageView>(R.id.iv_item_gift)
        val tvItemName = holder.getView<TextView>(R.id.tv_item_gift_name)
        val tvItemNum = holder.getView<TextView>(R.id.tv_item_gift_num)

        (ivItemGift.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = itemGiftWidth
            height = itemGiftWidth
            topMargin = itemGiftMarginTop
            // Reassigning the params is what requests a new layout; the cast requires the parent
            // of these views to be a ConstraintLayout.
            ivItemGift.layoutParams = this
        }
        (tvItemName.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = itemGiftNameMarginTop
            tvItemName.layoutParams = this
        }
        (tvItemNum.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = itemGiftNumMarginTop
            tvItemNum.layoutParams = this
        }

        holder.setText(R.id.tv_item_gift_name, item.title)
        // Shows the count with an x in front, so num 3 becomes x3.
        holder.setText(R.id.tv_item_gift_num, "x${item.num}")
        GlideTools.loadImageCenterCrop(
            AppContext.mAppContext,
            item.pic,
            holder.getView(R.id.iv_item_gift),
            0,
            -1
        )
    }


}
