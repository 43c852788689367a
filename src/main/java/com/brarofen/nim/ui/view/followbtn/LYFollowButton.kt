/*
 * Styles the follow button by setting, for each status, the label, white text, a 0.3dp white
 * stroke, a fill color and a fixed width. Unlike the other styles, it handles EACH_FOLLOWED and
 * sets the fill and width in every branch, so no earlier state leaks through a status change.
 */
package com.brarofen.nim.ui.view.followbtn

import android.widget.RelativeLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil

class LYFollowButton(private val btn: RoundTextView) : IFollowButton(btn) {
    override fun setCurFollowStatus(curFollowStatus: FollowStatus) {
        when (curFollowStatus) {
            FollowStatus.NO_FOLLOWED -> {
                btn.text = "关注"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeWidth(DimensionUtil.dp2px(0.3f))
                // The cast requires the button's layout params to be RelativeLayout.LayoutParams,
                // so the button must sit directly in a RelativeLayout; any other parent makes this
                // throw ClassCastException.
                val layoutParams = btn.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = DimensionUtil.dp2px(45f)
                // Reassigning the params, rather than only mutating them, makes the view request a
                // new layout so the width change takes effect.
                btn.layoutParams = layoutParams
                btn.delegate.setBackgroundColor(ResUtil.getColor(R.color.base_transparent))
            }
            FollowStatus.FOLLOWED -> {
                btn.text = "已关注"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                val layoutParams = btn.layoutParams as RelativeLayout.LayoutParams
                // FOLLOWED is the only status sized at 50dp. Every other branch resets the width
                // to 45dp.
                layoutParams.width = DimensionUtil.dp2px(50f)
                btn.layoutParams = layoutParams
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeWidth(DimensionUtil.dp2px(0.3f))
                btn.delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_e49c39))
            }
            FollowStatus.FOLLOW_BACK -> {
                btn.delegate.setStrokeWidth(0)
                btn.text = "回关"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeWidth(DimensionUtil.dp2px(0.3f))
                btn.delegate.setBackgroundColor(ResUtil.getColor(R.color.base_transparent))
                val layoutParams = btn.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = DimensionUtil.dp2px(45f)
                btn.layoutParams = layoutParams
            }
            // Both filled states, FOLLOWED and EACH_FOLLOWED, take their fill from a
            // com.brarofen.nim.R color resource, while NO_FOLLOWED and FOLLOW_BACK use a
            // transparent fill.
            FollowStatus.EACH_FOLLOWED -> {
                btn.delegate.setStrokeWidth(0)
                btn.text = "已互关"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeWidth(DimensionUtil.dp2px(0.3f))
                btn.delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_color_e66175))
                val layoutParams = btn.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = DimensionUtil.dp2px(45f)
                btn.layoutParams = layoutParams
            }
        }
    }
}
