/*
 * Binds banner entries into rows whose layout is fixed by the tag type given at construction.
 * Every picture is resized to one height computed from the screen width, and text is filled only
 * for types other than 6.
 */
package com.brarofen.commonlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.ActivityItemBean

class ActivityItemsAdapter(tagType: Int) :
    BaseQuickAdapter<ActivityItemBean.BannerBean, BaseViewHolder>(
        if (tagType == 6) R.layout.cl_home_item_wolf_task else R.layout.cl_home_item_activitys, null,
    ) {
    private var mTagType = tagType
    /**
     * Computed once per adapter as 29% of the screen width minus 30dp. For example, on a 1080px
     * screen where 30dp is 90px: (1080 − 90) × 0.29 = 287.1, truncated to 287.
     */
    private val itemHeight = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(30F)) * 0.29).toInt()
    override fun convert(holder: BaseViewHolder, item: ActivityItemBean.BannerBean) {
        // The cast requires the picture's parent to be a LinearLayout, or a ClassCastException is
        // thrown.
        val params = holder.getView<View>(R.id.iv_activity_pic).layoutParams as LinearLayout.LayoutParams
        params.height = itemHeight
        holder.getView<View>(R.id.iv_activity_pic).layoutParams = params

        // Type 6 uses the task layout, which only receives the picture; every other type also sets
        // the title and description text.
        if (mTagType == 6) {
            loadCropRectImg(holder.getView<ImageView>(R.id.iv_activity_pic), item.pic)
        } else {
            loadCropRectImg(holder.getView<ImageView>(R.id.iv_activity_pic), item.pic)
            holder.setText(R.id.tv_item_activity_name, item.title)
            holder.setText(R.id.tv_item_activity_time, item.describe)
        }
    }
}
