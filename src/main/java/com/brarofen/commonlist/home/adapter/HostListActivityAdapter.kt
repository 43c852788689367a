/*
 * Shows activity items in a list and picks one of two item layouts from the tagType given at
 * construction: tag type 6 uses one layout and every other value uses the other. On every bind the
 * picture's height is set to a fixed share of the screen width. Tag type 6 rows show only the
 * picture; other rows also show the title and the describe text.
 */
package com.brarofen.commonlist.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListActivityItem

class HostListActivityAdapter(tagType: Int) :
    BaseQuickAdapter<HallListActivityItem, BaseViewHolder>(
        (if (tagType == 6
            ) R.layout.cl_home_item_wolf_task else R.layout.cl_home_item_activitys)
    ) {


    /**
     * Must stay consistent with the layout chosen in the constructor, because convert uses it to
     * decide which views to fill.
     */
    private var mTagType = tagType

    /**
     * Computed once per adapter: for a 1080px-wide screen where 30dp is 90px, (1080 - 90) * 0.29 =
     * 287.1, so the height becomes 287.
     */
    private val itemHeight = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)) * 0.29).toInt()

    override fun convert(holder: BaseViewHolder, item: HallListActivityItem) {
        // The cast requires the picture's parent to be a LinearLayout in both item layouts.
        val contentLayoutParams = holder.getView<View>(R.id.iv_activity_pic).layoutParams as LinearLayout.LayoutParams
        contentLayoutParams.height = itemHeight
        holder.getView<View>(R.id.iv_activity_pic).layoutParams = contentLayoutParams
        if (mTagType == 6) {
           holder.getView<ImageView>(R.id.iv_activity_pic).loadCropRectImg(item.pic)
        } else {
            holder.getView<ImageView>(R.id.iv_activity_pic).loadCropRectImg(item.pic)
            holder.setText(R.id.tv_item_activity_name, item.title)
            holder.setText(R.id.tv_item_activity_time, item.describe)
        }
    }
}
