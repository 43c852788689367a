/*
 * Binds the tag chips of the team-play list, comparing each position with the fragment's
 * selectTagPosition to style the selected chip differently.
 */
package com.brarofen.post.fragment

import android.content.Context
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.post.bean.HallFleetTagItem

class TeamPlayTagAdapter(
    layoutId: Int,
    private val fragment: TxcNewHomeFragment,
    context: Context,
    list: MutableList<HallFleetTagItem>
) : CommonAdapter<HallFleetTagItem>(context, layoutId, list) {

    override fun convert(
        holder: ViewHolder,
        item: HallFleetTagItem?,
        position: Int
    ) {
        if (item == null) return
        val roundTextView = holder.getView<RoundTextView>(R.id.tvTag)
        roundTextView.text = item.title

        val startColor: Int
        val endColor: Int
        // The selected chip gets white text on an orange gradient. Other chips get grey text on a
        // single colour, set as equal start and end colours so no gradient is left over from a
        // recycled selected chip.
        if (fragment.selectTagPosition == position) {
            roundTextView.setTextColor(ResUtil.getColor(R.color.group_white))
            startColor = ResUtil.getColor(R.color.group_color_ff9101)
            endColor = ResUtil.getColor(R.color.group_color_ffbf1d)
        } else {
            roundTextView.setTextColor(ResUtil.getColor(R.color.group_color_5e6671))
            startColor = ResUtil.getColor(R.color.group_color_f1fafe)
            endColor = ResUtil.getColor(R.color.group_color_f1fafe)
        }
        // The colours are applied through the RoundTextView delegate, which draws the background
        // gradient.
        roundTextView.delegate.run {
            setGradientStartColor(startColor)
            setGradientEndColor(endColor)
        }
    }
}
