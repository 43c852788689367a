/*
 * Binds activity list rows. Each row gets the picture, the title and a time line built from
 * describe. A state label follows, whose text and color depend on the numeric state: 1 means in
 * progress and uses group_bg_ff6691, while 2 (coming soon) and 3 (ended) both use group_bg_666666.
 */
package com.brarofen.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.bean.ActivitiesItemBean

class ActivitiesItemAdapter() :
    BaseQuickAdapter<ActivitiesItemBean.Data, BaseViewHolder>(R.layout.layout_group_item_activities) {

    override fun convert(holder: BaseViewHolder, item: ActivitiesItemBean.Data) {
        holder.getView<ImageView>(R.id.iv_activity_pic).loadCropRectImg(item.pic)
        holder.setText(R.id.tv_item_activity_name, item.title)
        holder.setText(R.id.tv_item_activity_time, "活动时间：${item.describe}")
        // A state outside 1 to 3 matches no branch, so tv_state keeps the text and color the
        // recycled holder last had.
        when (item.state) {
            //进行中
            IS_START -> {
                holder.setText(R.id.tv_state, "进行中")
                holder.setTextColor(R.id.tv_state, ResUtil.getColor(R.color.group_bg_ff6691))
            }
            //敬请期待
            WAITING -> {
                holder.setText(R.id.tv_state, "敬请期待")
                holder.setTextColor(R.id.tv_state, ResUtil.getColor(R.color.group_bg_666666))
            }
            //已结束
            IS_END -> {
                holder.setText(R.id.tv_state, "已结束")
                holder.setTextColor(R.id.tv_state, ResUtil.getColor(R.color.group_bg_666666))
            }
        }
    }

    companion object {
        //进行中
        private const val IS_START = 1

        //敬请期待
        private const val WAITING = 2

        //已结束
        private const val IS_END = 3
    }

}
