/*
 * A text view that replaces any typeface passed to setTypeface(Typeface) with the dinblackitalic
 * font resource.
 */
package com.brarofen.android.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.twaun.commonres.R

class DBLTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    override fun setTypeface(tf: Typeface?) {
        // The tf argument is discarded, so a caller cannot change the font through this method,
        // and the font is looked up again on each call.
        super.setTypeface(ResourcesCompat.getFont(context, R.font.dinblackitalic))
    }
}
