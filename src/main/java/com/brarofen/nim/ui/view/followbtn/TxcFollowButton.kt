/*
 * Styles the follow button for platform id 164. The unfollowed states are outlined in one accent
 * color on a transparent fill, while FOLLOWED inverts to use that accent as the fill with white
 * text.
 */
package com.brarofen.nim.ui.view.followbtn

import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.nim.R

/**
 * R here is com.brarofen.nim.R, so base colors are fully qualified. Every filled branch sets the
 * background too. Leaving FOLLOWED therefore always returns to a transparent fill.
 */
class TxcFollowButton(private val btn: RoundTextView) : IFollowButton(btn) {
    override fun setCurFollowStatus(curFollowStatus: FollowStatus) {
        when (curFollowStatus) {
            FollowStatus.NO_FOLLOWED -> {
                btn.text = "关注"
                btn.setTextColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
                btn.delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
            }
            // The stroke stays the accent color here too, so only the text color and fill change
            // between FOLLOWED and the outlined states.
            FollowStatus.FOLLOWED -> {
                btn.text = "已关注"
                btn.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
                btn.delegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
            }
            FollowStatus.FOLLOW_BACK -> {
                btn.text = "回关"
                btn.setTextColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
                // Fill and stroke are independent properties, so setting the background before the
                // stroke here gives the same result as the order used in NO_FOLLOWED.
                btn.delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
                btn.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_2dc1e2))
            }
            // EACH_FOLLOWED sets nothing, so after FOLLOWED the button stays filled and keeps the
            // same label.
            FollowStatus.EACH_FOLLOWED -> {
            }
        }
    }
}
