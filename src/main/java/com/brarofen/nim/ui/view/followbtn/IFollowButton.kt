/*
 * Wraps a RoundTextView behind one interface. Factory.createButton picks a styled subclass by
 * platform id, and callers then handle clicks, visibility and follow status through it, with each
 * subclass restyling the same view.
 */
package com.brarofen.nim.ui.view.followbtn

import android.view.View
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.PlatformUtil

abstract class IFollowButton(private val button: RoundTextView) {
    fun setOnClickListener(onClick: View.OnClickListener) {
        button.setOnClickListener(onClick)
    }

    abstract fun setCurFollowStatus(curFollowStatus: FollowStatus)

    /**
     * Starts false without touching the view, so the layout's own visibility holds until the first
     * assignment.
     */
    var isVisible: Boolean = false
        set(value) {
            button.visibility = if (value) View.VISIBLE else View.GONE

            field = value
        }

    fun btnTextStr() = button.text.toString()

    companion object Factory {
        // Picks the button style by platform id
        fun createButton(button: RoundTextView): IFollowButton {
            // Any id other than the three listed falls through to NormalFollowButton.
            return when {
                "124" == PlatformUtil.getPlatform() -> LYFollowButton(button)
                "14" == PlatformUtil.getPlatform() -> BraroFenJunFollowButton(button)
                "164" == PlatformUtil.getPlatform() -> TxcFollowButton(button)
                else -> NormalFollowButton(button)
            }
        }
    }
}
