/*
 * Builds Editables that carry the given NoCopySpan objects across the whole text.
 */
package com.brarofen.nim.eastat

import android.text.Editable
import android.text.NoCopySpan
import android.text.SpannableStringBuilder

class NoCopySpanEditableFactory(private vararg val spans: NoCopySpan) : Editable.Factory() {
    override fun newEditable(source: CharSequence): Editable {
        val factory = SpannableStringBuilder.valueOf(source)
        spans.forEach {
            // Inclusive at both ends, so each span keeps covering text typed at either edge of the
            // content; the same instances are attached to every Editable produced.
            factory.setSpan(it, 0, source.length, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return factory
    }
}
