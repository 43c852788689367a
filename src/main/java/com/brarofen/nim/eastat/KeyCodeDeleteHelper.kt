/*
 * Helps delete a mention as a unit. When the cursor sits right after a DataBindingSpan, it selects
 * the whole span.
 */
package com.brarofen.nim.eastat

import android.text.Selection
import android.text.Spannable
import com.brarofen.nim.eastat.span.DataBindingSpan

object KeyCodeDeleteHelper {

    /**
     * @return 是否要处理按键
     */
    fun onDelDown(text: Spannable): Boolean {
        val start = Selection.getSelectionStart(text)
        val end = Selection.getSelectionEnd(text)
        val span = text.getSpans(start, end,
            DataBindingSpan::class.java
        ).firstOrNull { start == text.getSpanEnd(it) }
        if (span != null) {
            setSpan(text, span)
            // Text "hi @Tom", cursor at 7: selects 3..7 and returns true; on the next press start
            // 3 differs from span end 7, so no span is found and false is returned.
            return start == end
        }
        return false
    }

    private fun setSpan(text: Spannable, span: DataBindingSpan) {
        Selection.setSelection(
            text,
            text.getSpanStart(span),
            text.getSpanEnd(span)
        )
    }
}
