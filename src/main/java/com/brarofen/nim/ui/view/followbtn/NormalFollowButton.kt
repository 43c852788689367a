/*
 * Default style for any platform without its own: an outline-only button whose text and stroke
 * share one color per status, with the background left untouched.
 */
package com.brarofen.nim.ui.view.followbtn

import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.nim.R

class NormalFollowButton(private val btn: RoundTextView) : IFollowButton(btn) {
    override fun setCurFollowStatus(curFollowStatus: FollowStatus) {
        when (curFollowStatus) {
            FollowStatus.NO_FOLLOWED -> {
                btn.text = "关注"
                btn.setTextColor(ResUtil.getColor(R.color.nim_bg_ff6691))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_ff6691))
            }
            // FOLLOWED switches text and stroke to a second resource, nim_bg_c0c0c0, while
            // NO_FOLLOWED and FOLLOW_BACK share nim_bg_ff6691.
            FollowStatus.FOLLOWED -> {
                btn.text = "已关注"
                btn.setTextColor(ResUtil.getColor(R.color.nim_bg_c0c0c0))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_c0c0c0))
            }
            FollowStatus.FOLLOW_BACK -> {
                btn.text = "回关"
                btn.setTextColor(ResUtil.getColor(R.color.nim_bg_ff6691))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_ff6691))
            }
            // EACH_FOLLOWED is a no-op, so the previous label and colors remain on screen.
            FollowStatus.EACH_FOLLOWED -> {
            }
        }
    }
}
