/*
 * Shows or hides this view on request; while it is shown, a single click hides it again and then
 * calls the listener's onClearAll, so the clear request fires only from a visible view.
 */
package com.brarofen.chatroom.whiteboard

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ClickHandleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    fun show(shown: Boolean, listener: Listener) {
        visibility = if (shown) VISIBLE else GONE
        if (shown) {
            setOnClickListener {
                visibility = GONE
                listener.onClearAll()
            }
        }
    }

    fun interface Listener {
        fun onClearAll()
    }
}
