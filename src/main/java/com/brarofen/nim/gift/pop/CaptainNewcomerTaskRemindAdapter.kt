/*
 * Renders one row per GiftInfo tier in the captain newcomer task reminder: the diamond threshold
 * plus a captain gift and a user gift, each with an icon and a title. Each row is drawn either
 * highlighted or dimmed depending on item.isCompleteLeve(), and the last row gets a rounded
 * top-right corner on its diamond label. Both states set every property the other one touches,
 * because row holders are reused for other items.
 */
package com.brarofen.nim.gift.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment.GiftInfo

class CaptainNewcomerTaskRemindAdapter: BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.nim_item_captain_newcomer_task_remind) {

    override fun convert(holder: BaseViewHolder, item: GiftInfo) {

        val tvDiamond = holder.getView<RoundTextView>(R.id.tv_diamond)

        val ivCaptainGiftIc = holder.getView<ImageView>(R.id.iv_captain_gift_ic)
        val ivUserGiftIc = holder.getView<ImageView>(R.id.iv_user_gift_ic)
        val tvCaptainGiftName = holder.getView<TextView>(R.id.tv_captain_gift_name)
        val tvUserGiftName = holder.getView<TextView>(R.id.tv_user_gift_name)
        val rlUserTop = holder.getView<RoundRelativeLayout>(R.id.rl_user_top)
        val rlCaptainBottom = holder.getView<RoundRelativeLayout>(R.id.rl_captain_bottom)
        val ivCaptainChecked = holder.getView<ImageView>(R.id.iv_captain_checked)
        val ivUserChecked = holder.getView<ImageView>(R.id.iv_user_checked)

        val userTopDelegate = rlUserTop.delegate
        val captainBottomDelegate = rlCaptainBottom.delegate

        // The money value is formatted into the diamond label whether or not the tier is complete.
        tvDiamond.text = String.format("%s钻", item.money)
        val delegate = tvDiamond.delegate
        // Completed tiers get a filled label, tinted cards, full opacity and visible check marks.
        // Other tiers get a light label, white cards and 30% opacity, and their check marks are
        // INVISIBLE rather than GONE, so the row keeps its layout.
        if (item.isCompleteLeve()) {
            delegate.backgroundColor = ResUtil.getColor(R.color.nim_bg_ff6691)
            tvDiamond.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))


            userTopDelegate.backgroundColor = ResUtil.getColor(R.color.nim_bg_1fff6691)
            captainBottomDelegate.backgroundColor = ResUtil.getColor(R.color.nim_bg_1fff6691)

            ivCaptainGiftIc.alpha = 1.0f
            ivUserGiftIc.alpha = 1.0f
            tvCaptainGiftName.alpha = 1.0f
            tvUserGiftName.alpha = 1.0f
            ivCaptainChecked.visibility = View.VISIBLE
            ivUserChecked.visibility = View.VISIBLE
        } else {
            delegate.backgroundColor = ResUtil.getColor(R.color.nim_bg_1aff6691)
            tvDiamond.setTextColor(ResUtil.getColor(R.color.nim_bg_ff6691))


            userTopDelegate.backgroundColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)
            captainBottomDelegate.backgroundColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)

            ivCaptainGiftIc.alpha = 0.30f
            ivUserGiftIc.alpha = 0.30f
            tvCaptainGiftName.alpha = 0.30f
            tvUserGiftName.alpha = 0.30f
            ivCaptainChecked.visibility = View.INVISIBLE
            ivUserChecked.visibility = View.INVISIBLE
        }

        // Icons and titles are set regardless of state; only the styling above differs.
        ivCaptainGiftIc.loadCropRectImg(item.captain_gift.icon)

        ivUserGiftIc.loadCropRectImg(item.user_gift.icon)

        tvCaptainGiftName.text = item.captain_gift.title
        tvUserGiftName.text = item.user_gift.title

        // Only the row at position itemCount - 1 gets a 5dp top-right corner; every other row
        // resets it to 0 so a reused holder does not keep the rounded corner.
        if (itemCount - 1 == holder.adapterPosition) {
            tvDiamond.delegate.setCornerRadius_TR(DimensionUtil.dp2px(5f))
        } else {
            tvDiamond.delegate.setCornerRadius_TR(DimensionUtil.dp2px(0f))
        }


    }
}
