/*
 * Binds each guide item of the info guide pager by loading its url into the page's image view,
 * passing color_e0dbbb as the loader's second argument.
 */
package com.brarofen.yuewan.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.HomeTipsBean

class WolfInfoGuidePagerAdapter :
    BaseQuickAdapter<HomeTipsBean.DataGuideContent, BaseViewHolder>(R.layout.pop_item_wolf_info_guide) {

    override fun convert(holder: BaseViewHolder, item: HomeTipsBean.DataGuideContent) {
        holder.getView<ImageView>(R.id.itemView)
            .loadCropRectImg(item.url, R.color.color_e0dbbb)
    }

}
