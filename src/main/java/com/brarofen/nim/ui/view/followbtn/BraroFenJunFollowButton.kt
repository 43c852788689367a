/*
 * Renders one follow status onto a RoundTextView by writing its label, text color and stroke
 * color, always giving stroke and text the same color. NO_FOLLOWED and FOLLOW_BACK differ only in
 * their label.
 */
package com.brarofen.nim.ui.view.followbtn

import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.uitl.ResUtil

/**
 * base_white comes from com.brarofen.android.R, while the faded FOLLOWED color comes from
 * com.brarofen.nim.R. The background is never set, so it keeps the layout's value.
 */
class BraroFenJunFollowButton(private val btn: RoundTextView) : IFollowButton(btn) {
    /**
     * Called again on each status change, and each branch overwrites only the three properties it
     * sets.
     */
    override fun setCurFollowStatus(curFollowStatus: FollowStatus) {
        when (curFollowStatus) {
            FollowStatus.NO_FOLLOWED -> {
                btn.text = "关注"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
            }
            FollowStatus.FOLLOWED -> {
                btn.text = "已关注"
                btn.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_bg_4dffffff))
                btn.delegate.setStrokeColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_bg_4dffffff))
            }
            FollowStatus.FOLLOW_BACK -> {
                btn.text = "回关"
                btn.setTextColor(ResUtil.getColor(R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.base_white))
            }
            // EACH_FOLLOWED writes nothing, so the button keeps the label and colors of the last
            // status applied, for example "已关注" after FOLLOWED.
            FollowStatus.EACH_FOLLOWED -> {
            }
        }
    }
}
