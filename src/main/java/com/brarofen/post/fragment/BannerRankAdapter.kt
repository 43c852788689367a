/*
 * Binds MainConfig entries into a ranking grid: positions 0 to 2 get a tag image and a highlight
 * colour, position 5 becomes a "more" cell showing only its text, and the rest show a plain title.
 * The bottom margin is read from a FloatRef owned by the caller, so a value measured after the
 * adapter is built is picked up on the next bind.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.post.bean.MainConfig
import kotlin.jvm.internal.Ref

class BannerRankAdapter(
    private val bottomMeasuredMargin: Ref.FloatRef,
    context: Context,
    layoutId: Int,
    list: MutableList<MainConfig>?
) : CommonAdapter<MainConfig>(context, layoutId, list) {
    override fun convert(holder: ViewHolder, mConfig: MainConfig, position: Int) {
        // Position 5 is the "more" cell; it hides the rank title and tag so a recycled rank row
        // does not leave them showing.
        if (position == 5) {
            holder.setVisible(R.id.tvMore, true)
            holder.setVisible(R.id.ivMore, true)
            holder.setVisible(R.id.ivTag, false)
            holder.setVisible(R.id.tvRankTitle, false)
            holder.setText(R.id.tvMore, mConfig.text)

        } else {
            holder.setVisible(R.id.tvMore, false)
            holder.setVisible(R.id.ivMore, false)
            holder.setVisible(R.id.tvRankTitle, true)
            holder.setText(R.id.tvRankTitle, mConfig.text)
            // The default colour is set first so positions 3 and above lose any highlight colour
            // left on a recycled holder that last showed positions 0 to 2.
            holder.setTextColor(R.id.tvRankTitle, ResUtil.getColor(R.color.group_bg_333333))
            when (position) {
                0 -> {
                    holder.setVisible(R.id.ivTag, true)
                    holder.setTextColor(R.id.tvRankTitle, ResUtil.getColor(R.color.group_bg_ff7700))
                    holder.setImageResource(R.id.ivTag, R.drawable.group_ic_rank_tag_first_txc)
                }

                1 -> {
                    holder.setVisible(R.id.ivTag, true)
                    holder.setTextColor(R.id.tvRankTitle, ResUtil.getColor(R.color.group_bg_ff3805))
                    holder.setImageResource(R.id.ivTag, R.drawable.group_ic_rank_tag_second_txc)

                }
                2 -> {
                    holder.setVisible(R.id.ivTag, true)
                    holder.setTextColor(R.id.tvRankTitle, ResUtil.getColor(R.color.group_bg_0a9cfc))
                    holder.setImageResource(R.id.ivTag, R.drawable.group_ic_rank_tag_third_txc)
                }
                else -> {
                    holder.setVisible(R.id.ivTag, false)
                }
            }

        }

        val rootView = holder.getView<View>(R.id.rootView)
        val layoutParams = rootView.layoutParams as GridLayoutManager.LayoutParams
        // Positions 0 to 3 get the measured margin, truncated by toInt (12.7f becomes 12); later
        // positions are reset to 0 because holders are recycled.
        if (position < 4) {
            layoutParams.bottomMargin = bottomMeasuredMargin.element.toInt()
        } else {
            layoutParams.bottomMargin = 0
        }
        rootView.layoutParams = layoutParams
    }
}
