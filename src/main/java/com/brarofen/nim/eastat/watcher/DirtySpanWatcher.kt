/*
 * Span watcher that, whenever a DirtySpan reports itself dirty after a change, strips the spans
 * within its current range that the supplied predicate accepts.
 */
package com.brarofen.nim.eastat.watcher

import android.text.Spannable
import com.brarofen.nim.eastat.span.DirtySpan

/**
 *
 *
 * 脏Span关联观察者，用于处理脏Span 当他发生异常时，将周围的Span清除
 *
 */
class DirtySpanWatcher(private val removePredicate: (Any) -> Boolean) : SpanWatcherAdapter() {

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what is DirtySpan && what.isDirty(text)) {
            // This includes the dirty span itself if the predicate accepts it.
            text.getSpans(
                text.getSpanStart(what),
                text.getSpanEnd(what),
                Any::class.java
            ).filterTo(ArrayList()) { removePredicate(it) }.forEach {
                text.removeSpan(it)
            }
        }
    }

}
