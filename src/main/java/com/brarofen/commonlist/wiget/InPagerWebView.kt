/*
 * A WebView that settles touch ownership with a ViewPager given through setViewPager. On down it
 * stops the pager from intercepting. On a mainly horizontal move it keeps that block only while
 * the page can still scroll in the drag direction, and otherwise releases the pager. Up and cancel
 * always release it. Every event still goes on to WebView's own handling, and with no pager set
 * only that handling runs.
 */
package com.brarofen.commonlist.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class InPagerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var startX = 0f
    private var startY = 0f
    private var viewPager: ViewPager? = null

    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }

    interface PagerCallback {
        val viewPager: ViewPager
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                viewPager?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = event.x
                val endY = event.y
                // Distances are measured from the down point, not from the previous move. A drag
                // to the right (endX > startX) asks canScrollHorizontally(-1), that is, whether
                // the content can still scroll back toward its left.
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                if (disX > disY) {
                    // Keep the pager from intercepting while the page itself can still scroll horizontally
                    if (canScrollHorizontally(if (endX > startX) -1 else 1)) {
                        viewPager?.requestDisallowInterceptTouchEvent(true)
                        return super.onTouchEvent(event)
                    }
                    viewPager?.requestDisallowInterceptTouchEvent(false)
                    return super.onTouchEvent(event)
                }
                viewPager?.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                viewPager?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
