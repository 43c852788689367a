/*
 * Mention style where a mention behaves as a dirty span. Editables carry a DirtySpanWatcher
 * filtered to DirtySpan objects. A delete press next to a mention selects it, and the default
 * delete then removes that selection.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.view.KeyEvent
import android.widget.EditText
import com.brarofen.nim.eastat.span.DirtySpan
import com.brarofen.nim.eastat.watcher.DirtySpanWatcher

object WeChat : Method {

    override fun init(editText: EditText) {
        // Clears any existing content of the field.
        editText.setText(null)
        editText.setEditableFactory(
            NoCopySpanEditableFactory(
                DirtySpanWatcher { what ->
                    what is DirtySpan
                }
            )
        )
        editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                KeyCodeDeleteHelper.onDelDown((v as EditText).text)
            }
            // The key is never consumed, so after onDelDown selects the mention the same press
            // deletes it whole.
            false
        }
    }

    override fun newSpannable(user: AtUser): Spannable {
        return SpanFactory.newSpannable(
            "@${user.name}",
            user
        )
    }
}
