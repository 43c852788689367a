package net.lanrorel.mojito.impl

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.lanrorel.mojito.interfaces.IIndicator

/**
 * Page number "position/total" at the top of the viewer; hidden for a single page.
 */
class NumIndicator : IIndicator {
    private var textView: TextView? = null

    override fun attach(parent: FrameLayout) {
        val tv = TextView(parent.context)
        tv.setTextColor(Color.WHITE)
        tv.textSize = 16f
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        lp.topMargin = (parent.resources.displayMetrics.density * 40).toInt()
        parent.addView(tv, lp)
        textView = tv
    }

    override fun onShow(totalSize: Int, position: Int) {
        onPageChange(totalSize, position)
    }

    override fun onPageChange(totalSize: Int, position: Int) {
        textView?.apply {
            visibility = if (totalSize > 1) View.VISIBLE else View.GONE
            text = "${position + 1}/$totalSize"
        }
    }

    override fun move(moveX: Float, moveY: Float) {
    }

    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
    }
}
