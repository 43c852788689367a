/*
 * Binds each home-list item to a button row showing an icon, a title and an optional red-dot SVGA
 * animation. The dot's animation follows the row's window attachment: it starts when a row comes
 * on screen and stops when the row leaves, so recycled rows do not keep animating.
 */
package com.brarofen.usercenter.wolf.activity

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean

internal class MineBottomBtnAdapter : BaseQuickAdapter<UCenterHomeListBean.ItemListBean, BaseViewHolder>(R.layout.uc_item_wolf_mine_btn) {
    override fun convert(holder: BaseViewHolder, item: UCenterHomeListBean.ItemListBean) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivRedDot = holder.getView<SVGAImageView>(R.id.ivRedDot)
        // iconType 1 means a bundled drawable; otherwise the icon is loaded from a URL
        if (item.iconType == 1) {
            ivIcon.setImageResource(item.iconRes)
        } else {
            ivIcon.loadCropRectImg(item.icon)
        }
        holder.setText(R.id.tvTitle, item.title)
        // The red dot shows only when the item flags it; the view stays in the layout either way.
        ivRedDot.isVisible = item.isReddot
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val ivRedDot = holder.getView<SVGAImageView>(R.id.ivRedDot)
        // Each attach restarts the dot's animation, including for rows that were detached and
        // rebound during scrolling.
        ivRedDot.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val ivRedDot = holder.getView<SVGAImageView>(R.id.ivRedDot)
        // Stops playback once the row leaves the window so off-screen holders stop animating.
        ivRedDot.stopAnimation(false)
    }
}
