/*
 * Binds CompetitionThreeItem announcement rows into the same row layouts that the competition
 * adapters use. The cover comes from the first attachment, and the time text view shows the post
 * text with a bracketed sub-label in front. The badge always reads "公告" (announcement), and its
 * colour depends on whether the platform is "124".
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R

internal class AdapterThree : BaseQuickAdapter<CompetitionThreeItem, BaseViewHolder>(if("124".equals(PlatformUtil.getPlatform())) R.layout.item_group_competion_ly else  R.layout.item_group_competion) {
    override fun convert(holder: BaseViewHolder, item: CompetitionThreeItem) {
        var ivCover = holder.getView<ImageView>(R.id.ivCover)
        val attachments = item.attachments
        // The cover is loaded only when at least one attachment exists, and only the first
        // attachment's coverUrl is used.
        if (attachments != null && !attachments.isEmpty()) {
            ivCover.loadCropRectImg(attachments.get(0).coverUrl);
        }
        // For example, subLableName "Rules" and postContent "Start" give "[Rules]Start". A null or
        // empty sub-label adds no prefix, because TextUtils.isEmpty returns true for both.
        var tvContent = if (!TextUtils.isEmpty(item.subLableName)) "[" + item.subLableName + "]" else ""
        holder.setText(R.id.tvComTime,tvContent+item.postContent)
        val roundState = holder.getView<RoundLinearLayout>(R.id.roundState)
        val delegate = roundState.delegate
        val tvComState = holder.getView<TextView>(R.id.tvComState)
        tvComState.text = "公告"
        // The badge is shown on every row, whatever the item holds.
        roundState.isVisible = true
        if("124".equals(PlatformUtil.getPlatform())){
            delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_e39b39))
        }else{
            delegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_fd3a52))
        }
    }
}
