/*
 * A SwipeRefreshLayout that will not intercept a move that is more horizontal than vertical, so
 * such drags go to its children. The move is measured from the down point stored in mLastX and
 * mLastY. Every other event goes through the normal refresh interception.
 */
package com.brarofen.commonlist.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class VpSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private var mLastX = 0
    private var mLastY = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val xDown: Float = ev.x
        val yDown: Float = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev.x.toInt()
                mLastY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Coordinates are cut to Int. A down at 10.7 is stored as 10, so a move at 30.2
                // gives dx = 20. A tie (|dx| == |dy|) still goes to the refresh logic.
                val dx = (xDown - mLastX).toInt()
                val dy = (yDown - mLastY).toInt()
                // Horizontal drags are left to the child (e.g. a ViewPager)
                if (abs(dx) > abs(dy)) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
