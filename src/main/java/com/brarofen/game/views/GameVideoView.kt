/*
 * A PlayerView that takes its own measured size from the parent's measure specs instead of from
 * the video content.
 */
package com.brarofen.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.exoplayer2.ui.PlayerView

/**
 *   按父布局给出的尺寸测量的PlayerView
 */
class GameVideoView : PlayerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super still measures the children with the original specs before the size is
        // overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // AT_MOST 1080 gives width 1080 even for a smaller video.
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean{
        return super.onKeyDown(keyCode, event)
    }
}
