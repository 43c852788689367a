package com.brarofen.nim.eastat.watcher

import android.text.NoCopySpan
import android.text.SpanWatcher
import android.text.Spannable

/**
 * A [SpanWatcher] that does nothing on each event; watchers override the events they handle.
 * It is a [NoCopySpan], so an editable copies no watcher into the text it hands out.
 */
abstract class SpanWatcherAdapter : SpanWatcher, NoCopySpan {
    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {}
}
