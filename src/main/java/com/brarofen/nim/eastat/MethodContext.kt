/*
 * Delegates both Method calls to a swappable strategy held in method.
 */
package com.brarofen.nim.eastat

import android.text.Spannable
import android.widget.EditText

class MethodContext : Method {

    /**
     * While null, init does nothing and newSpannable throws NullPointerException.
     */
    var method: Method? = null

    override fun init(editText: EditText) {
        method?.init(editText)
    }

    override fun newSpannable(user: AtUser): Spannable {
        val method: Method = method ?: throw NullPointerException("method: null")
        return method.newSpannable(user) ?: throw NullPointerException("method: null")
    }
}
