/*
 * A user mention carrying an id and a mutable name; it renders as a cyan "@name" span and, as a
 * DirtySpan, reports when the text it covers no longer matches that form.
 */
package com.brarofen.chatroom.pop.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.brarofen.nim.eastat.span.DataBindingSpan
import com.brarofen.nim.eastat.span.DirtySpan

data class AtUser (val id: Int, var name: String):
    DataBindingSpan,
    DirtySpan {
    fun getSpannedName(): Spannable {
        val result = SpannableString("@$name")
        result.setSpan(ForegroundColorSpan(Color.CYAN), 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    override fun isDirty(text: Spannable): Boolean { // span内的文字不再是@xxx时视为脏
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)
        if (start < 0 || end < 0) { // 被完全删除
            return false
        }
        // Compares against the current name, so renaming the user after the span is placed also
        // marks it dirty.
        return text.subSequence(start, end).toString() != "@$name"
    }
}
