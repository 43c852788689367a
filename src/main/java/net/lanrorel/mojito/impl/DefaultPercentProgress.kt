package net.lanrorel.mojito.impl

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.lanrorel.mojito.interfaces.IProgress

/**
 * Loading progress as a percentage in the middle of the page; "加载失败" on failure.
 */
class DefaultPercentProgress : IProgress {
    private var textView: TextView? = null

    override fun attach(position: Int, parent: FrameLayout) {
        val tv = TextView(parent.context)
        tv.setTextColor(Color.WHITE)
        tv.textSize = 14f
        tv.visibility = View.GONE
        parent.addView(tv, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        textView = tv
    }

    override fun onStart(position: Int) {
        textView?.apply {
            text = "0%"
            visibility = View.VISIBLE
        }
    }

    override fun onProgress(position: Int, progress: Int) {
        textView?.apply {
            if (progress >= 100) {
                visibility = View.GONE
            } else {
                text = "$progress%"
                visibility = View.VISIBLE
            }
        }
    }

    override fun onFailed(position: Int) {
        textView?.apply {
            text = "加载失败"
            visibility = View.VISIBLE
        }
    }

    override fun getProgressView(position: Int): View? = textView
}
