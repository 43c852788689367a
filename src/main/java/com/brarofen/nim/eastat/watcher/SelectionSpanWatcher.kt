/*
 * Snaps the selection out of spans of the given class: when either selection edge lands inside
 * such a span, that edge is moved to the span's nearer boundary.
 */
package com.brarofen.nim.eastat.watcher

import android.text.Selection
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 *
 * Selection 移动时的监听 Span变化。当移动到某个特定的Span后，其移动将不会在移动至Span范围内
 *
 * 具备一定的吸附功能
 *
 */
class SelectionSpanWatcher<T : Any>(
    private val kClass: KClass<T>
) : SpanWatcherAdapter() {

    /**
     * Last seen edge positions; a change event whose new start equals the cached value is ignored.
     */
    private var selStart: Int = 0
    private var selEnd: Int = 0

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        if (what === Selection.SELECTION_END && selEnd != nstart) {
            selEnd = nstart
            text.getSpans(selEnd, nend, kClass.java)
                .firstOrNull()?.let {
                    val tempStart = text.getSpanStart(it)
                    val tempEnd = text.getSpanEnd(it)
                    // Example: for a span 10..16, an edge at 12 has distances 4 and 2, so it moves
                    // to 10; at 14 it moves to 16; a tie goes to the end.
                    val end = if (abs(selEnd - tempEnd) > abs(selEnd - tempStart)) tempStart else tempEnd
                    Selection.setSelection(text, Selection.getSelectionStart(text), end)
                }
        }
        if (what === Selection.SELECTION_START && selStart != nstart) {
            selStart = nstart
            text.getSpans(selStart, nend, kClass.java)
                .firstOrNull()?.let {
                    val tempStart = text.getSpanStart(it)
                    val tempEnd = text.getSpanEnd(it)
                    val start = if (abs(selStart - tempEnd) > abs(selStart - tempStart)) tempStart else tempEnd
                    Selection.setSelection(text, start, Selection.getSelectionEnd(text))
                }
        }
    }
}
