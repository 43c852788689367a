/*
 * Represents a mentioned user that is itself attached as a span over its "@name" text. It reports
 * itself dirty once the covered text no longer matches that label.
 */
package com.brarofen.nim.eastat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.brarofen.nim.eastat.span.DataBindingSpan
import com.brarofen.nim.eastat.span.DirtySpan

/**
 * As a data class, equality and hash use both id and the mutable name, so renaming changes equals
 * results.
 */
data class AtUser(
    val id: Int,
    var name: String
) : DataBindingSpan, DirtySpan {


    override fun isDirty(text: Spannable): Boolean {
        val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)
        // A detached span gives -1 positions and counts as clean; covering "@To" while name is
        // "Tom" counts as dirty.
        return spanStart >= 0 && spanEnd >= 0 &&
                text.subSequence(spanStart, spanEnd).toString() != "@$name"
    }

    fun getSpannedName():Spannable{
        // Only a color span is attached here, not this AtUser, so the result is not tracked as a
        // mention.
        val string = SpannableString("@$name")
        string.setSpan(ForegroundColorSpan(Color.CYAN), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
}
