/*
 * Binds each MineTabItemBean to one row of the uc_item_wolf_mine_top_btn layout, filling an icon
 * view and a title text. Items whose iconType is 1 show the local drawable in iconRes, and all
 * others load the icon value through loadCropRectImg.
 */
package com.brarofen.usercenter.wolf.activity

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.MineTabItemBean

private class TopBottomBtnAdapter :
    BaseQuickAdapter<MineTabItemBean, BaseViewHolder>(R.layout.uc_item_wolf_mine_top_btn) {
    override fun convert(holder: BaseViewHolder, item: MineTabItemBean) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // Any iconType other than 1, including the default 0, goes to the loaded-image branch.
        if (item.iconType == 1) {
            ivIcon.setImageResource(item.iconRes)
        }else {
            ivIcon.loadCropRectImg( item.icon)
        }
        holder.setText(R.id.tvTitle, item.name)
    }
}
