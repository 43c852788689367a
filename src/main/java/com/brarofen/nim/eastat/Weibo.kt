/*
 * Mention style where deleting takes two presses. Editables carry a SelectionSpanWatcher for
 * DataBindingSpan. The first delete press next to a mention selects it and is consumed, and the
 * next press removes the selection.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.view.KeyEvent
import android.widget.EditText
import com.brarofen.nim.eastat.span.DataBindingSpan
import com.brarofen.nim.eastat.watcher.SelectionSpanWatcher

object Weibo : Method {

    override fun init(editText: EditText) {
        editText.setText(null)
        // The watcher receives the DataBindingSpan class, so every Editable this field creates
        // carries it.
        editText.setEditableFactory(
            NoCopySpanEditableFactory(
                SelectionSpanWatcher(
                    DataBindingSpan::class
                )
            )
        )
        editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Returning onDelDown's result consumes the press only when the mention was newly
                // selected; the !! throws if the field has no text.
                KeyCodeDeleteHelper.onDelDown((v as EditText).text!!)
            } else {
                // Other keys and key-up events are passed on to default handling.
                false
            }
        }
    }

    override fun newSpannable(user: AtUser): Spannable {
        return SpanFactory.newSpannable(
            "@${user.name}",
            user
        )
    }
}
