/*
 * An EditText for an 11-digit phone number that shows the digits grouped as "xxx xxxx xxxx". The
 * first text watcher rebuilds that grouping on every change and moves the cursor. The second
 * watcher reports, after each change, whether the content without whitespace has 11 characters,
 * through the callback set by doAfterTextChangedValidated. setContent can show a masked number
 * while the real digits stay in phoneNumberContent. getContent returns those digits only while the
 * shown text still matches the masked form.
 */
package com.brarofen.android.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

class PhoneNumberEditText : EditText {

    private var onValidated: ((isValidated: Boolean) -> Unit)? = null
    private var isPhoneNumberMask = false
    private var phoneNumberContent = ""

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }


    private fun init() {
        // Formats the input as "xxx xxxx xxxx" while typing
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Rebuilds the text from scratch: spaces are kept only at input indices 3 and 8, and a
            // space is inserted before the 4th and 9th character of the result. For example,
            // "1381" becomes "138 1".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Blank text is left alone, so clearing the field is not reformatted.
                    if (it.trim().isEmpty()) return
                    val ssb = StringBuilder()
                    for (i in 0 until it.length) {
                        if (i != 3 && i != 8 && it[i] == ' ') continue
                        ssb.append(it[i])
                        if (ssb.length == 4 || ssb.length == 9) {
                            if (ssb[ssb.length - 1] != ' ') ssb.insert(ssb.length - 1, ' ')
                        }
                    }
                    // setText re-enters this watcher, but on that second pass the strings match,
                    // which stops the recursion.
                    if (ssb.toString() != it.toString()) {
                        // After a typed character the cursor normally goes to start+1. If a space
                        // now sits at start, an insert (before 0) skips past it and a deletion
                        // stays at start. Example: typing '1' after "138" gives start 3 and "138
                        // 1", so the cursor goes to 5.
                        var index = start + 1
                        if (start < ssb.length && ssb[start] == ' ') {
                            index = when (before) {
                                0 -> start + 2
                                else -> start
                            }
                        } else {
                            if (before == 1) index = start
                        }
                        setText(ssb.toString())
                        // minOf keeps the cursor within the new text length.
                        setSelection(minOf(index, ssb.length))
                    }
                }
            }
        })


        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace is removed before counting, so "138 1234 5678" counts as 11. When the
                // field shows a mask, the stored number is counted instead.
                if (getContent().length == 11) {
                    onValidated?.invoke(true)
                } else {
                    onValidated?.invoke(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }


    @JvmOverloads
    fun setContent(content: String?, isMask: Boolean = false) = try {
        val text = content ?: ""
        phoneNumberContent = text
        // Once set, the mask flag is never cleared here; getContent returns phoneNumberContent
        // while the field still shows its masked value. For example, "13812345678" is shown as "138****5678".
        val sText = if (isMask && !text.isNullOrEmpty()) {
            isPhoneNumberMask = true
            // Only a run of 11 digits is masked; any other text is shown unchanged.
            text.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        } else {
            text
        }
        // setText triggers the formatting watcher, so "138****5678" is displayed as "138 ****
        // 5678". That is why getContent strips whitespace before it compares.
        setText(sText)
        setSelection(sText.length + 2)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    fun getContent(): String {
        // Any edit to the masked text breaks this match, and from then on the visible characters,
        // including any remaining '*', are returned.
        return if (isPhoneNumberMask && text.filterNot { it.isWhitespace() }.toString() ==
            phoneNumberContent.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")) {
            phoneNumberContent
        } else {
            text.filterNot { it.isWhitespace() }.toString()
        }
    }

    fun doAfterTextChangedValidated(onValidated: ((isValidated: Boolean) -> Unit)) {
        this.onValidated = onValidated
    }


    /**
     * Only the length is checked; the characters are not required to be digits.
     */
    fun validated(): Boolean {
        return getContent().length == 11
    }
}
