/*
 * Binds CompetitionItem rows: a schedule line, a cropped banner and a rounded status badge whose
 * label and background come from activityStatus. When PlatformUtil reports platform "124", the row
 * layout and most badge colours switch to other resources. The layout is picked once, when the
 * adapter is built, while colours are picked on every bind. Status 0 and 4 both show "about to
 * start", 1 shows "in progress", 2 shows "live" with an animated GIF, and 3 shows "ended" in one
 * colour for all platforms.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R

/**
 * The layout is chosen once for each adapter instance, so a later change of platform does not
 * change rows this adapter has already inflated.
 */
internal class AdapterOne : BaseQuickAdapter<CompetitionItem, BaseViewHolder>(if("124".equals(PlatformUtil.getPlatform())) R.layout.item_group_competion_ly else  R.layout.item_group_competion) {
    override fun convert(holder: BaseViewHolder, item: CompetitionItem) {
        // For example, startTime "10:00" and endTime "12:00" give "赛程：10:00-12:00" (schedule).
        holder.setText(R.id.tvComTime,"赛程：${item.startTime}-${item.endTime}")
        holder.getView<ImageView>(R.id.ivCover).loadCropRectImg(item.bannerUrl)
        val tvComState = holder.getView<TextView>(R.id.tvComState)
        val animView = holder.getView<ImageView>(R.id.ivAnim)
        // The animation view is hidden on every bind because holders are recycled, and only status
        // 2 makes it visible again.
        animView.isVisible = false
        val roundState = holder.getView<RoundLinearLayout>(R.id.roundState)
        val delegate = roundState.delegate
        when (item.activityStatus) {
            // Here status 4 shares the upcoming label and colours with 0, while AdapterTwo hides
            // the badge for 4.
            0, 4 -> {
                roundState.isVisible = true
                tvComState.text = "即将开始"
                if("124".equals(PlatformUtil.getPlatform())){
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fe40b6))
                }else{
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fe42b5))
                }
            }
            1 -> {
                tvComState.text = "进行中"
                roundState.isVisible = true
                if("124".equals(PlatformUtil.getPlatform())){
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fd3751))
                }else{
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fd3a52))
                }
            }
            2 -> {
                tvComState.text = "直播中"
                roundState.isVisible = true
                animView.isVisible = true
                // Glide uses the adapter's context to load the bundled GIF into the animation view
                // that was just made visible.
                Glide.with(context)
                    .asGif()
                    .load(R.drawable.group_anim_com_item_ing)
                    .into(animView)
                if("124".equals(PlatformUtil.getPlatform())){
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fd3751))
                }else{
                    delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fd3a52))
                }

            }
            3 -> {
                tvComState.text = "已结束"
                roundState.isVisible = true
                // The ended colour is the same on every platform, so there is no platform check
                // here.
                delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_33ffffff))
            }
        }
    }
}
