/*
 * List delegate that draws plain gift cells for beans whose type is 2. Every cell is square, with
 * a side one third of the screen width after the margins are removed. Each cell shows the gift
 * cover, an "x" count, and a mask over gifts whose count is not positive.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean

/**
 * 纯礼物item
 * */
class GiftNormalItem(private val mActivity: Activity?) :
    ItemViewDelegate<GiftWallAllAndSuitBean> {

    private val itemWidth: Int

    init {
        // Takes off two 15dp margins and two 9dp gaps, then splits the rest three ways. At 1080 px
        // and density 3 this is (1080 − 90 − 54) / 3 = 312 px.
        itemWidth =
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(15f) * 2 - DimensionUtil.dp2px(9f) * 2) / 3
    }


    override fun getItemViewLayoutId(): Int {
        return R.layout.uc_item_user_gift_wall
    }

    override fun isForViewType(item: GiftWallAllAndSuitBean?, position: Int): Boolean {
        return item?.type == 2
    }

    override fun convert(holder: ViewHolder, dataBean: GiftWallAllAndSuitBean?, position: Int) {
        // 纯礼物

        if (dataBean == null || dataBean.giftWallAll == null) {
            // A missing bean or gift returns before any view is touched, so a recycled cell keeps
            // whatever it showed before.
            return
        }

        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Height is set to the computed width so every row is the same height whatever the
        // content.
        lp.height = itemWidth
        holder.itemView.layoutParams = lp


        val maskView = holder.getView<View>(R.id.maskView)
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        GlideTools.loadImageCenterFitCenter(
            mActivity,
            dataBean.giftWallAll!!.pic,
            ivCover,
            0,
            com.brarofen.android.R.color.base_white
        )
        holder.setText(R.id.tvNumber, String.format("x%s", dataBean.giftWallAll?.num))
        // The mask covers gifts with a count of 0 or less, so a count of 0 shows the cover dimmed
        // with "x0".
        maskView.visibility = if (dataBean.giftWallAll!!.num > 0) View.GONE else View.VISIBLE
    }
}
