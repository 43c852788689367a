/*
 * Wraps text in a SpannableString with each given object spanned over all of it.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.text.SpannableString

object SpanFactory {
    fun newSpannable(source: CharSequence, vararg spans: Any): Spannable {
        val factory = SpannableString.valueOf(source)
        spans.forEach {
            // Exclusive at both ends, so characters typed just before or after the text are not
            // covered by the span.
            factory.setSpan(it, 0, factory.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return factory
    }
}
