/*
 * Contract for a mention style: set up an EditText and build mention text.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.widget.EditText

interface Method {
    fun init(editText: EditText)
    fun newSpannable(user: AtUser): Spannable
}
