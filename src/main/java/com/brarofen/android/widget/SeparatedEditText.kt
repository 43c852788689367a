package com.brarofen.android.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry field for an SMS verification code (digits only, at most [CODE_MAX_LENGTH] of them, spaced
 * out and centred). The code input page reads the text as it is typed.
 */
class SeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_MAX_LENGTH))
        gravity = Gravity.CENTER
        letterSpacing = 0.8f
    }

    companion object {
        const val CODE_MAX_LENGTH = 6
    }
}
