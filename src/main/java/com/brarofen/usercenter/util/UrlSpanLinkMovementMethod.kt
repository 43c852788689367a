/*
 * Lets a TextView hand taps on URL links to a subclass instead of opening them. onTouchEvent maps
 * the touch point to a character offset and looks for a ClickableSpan there. When the finger lifts
 * over a URLSpan, it calls onLinkClicked and consumes the event; every other touch goes to
 * LinkMovementMethod.
 */
package com.brarofen.usercenter.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 点击文本中的链接时回调链接地址
 */
abstract class UrlSpanLinkMovementMethod:LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable?,
        event: MotionEvent
    ): Boolean {
        //复写onTouchEvent方法
        val action = event.action

        // Only down and up events are examined; moves, cancels and a null buffer go straight to
        // the superclass.
        if (buffer != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {

            //必须使用x与y获取坐标
            var x = event.x.toInt()
            var y = event.y.toInt()
            //必须处理的对应关系和内容是否重叠等问题
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            //方向
            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            if (layout != null) {
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                // Querying a single offset returns the spans that cover that character; only the
                // first one found is used.
                val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)

                if (links != null && links.isNotEmpty()) {
                    //获取数据
                    val urlSpan = links[0]
                    // A down over a link falls through to the superclass, and a ClickableSpan that
                    // is not a URLSpan is also left to it.
                    if (action == MotionEvent.ACTION_UP) {
                        if (urlSpan is URLSpan) {
                            //回调跳转的地址
                            onLinkClicked(urlSpan.url)
                            //拦截事件不想继续向下传递
                            return true
                        }
                    }
                }
            }
        }
        //链接之外的触摸继续执行父类方法
        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * Receives the span's URL string each time a finger lifts over a URLSpan.
     */
    abstract fun onLinkClicked(url: String?)
}
