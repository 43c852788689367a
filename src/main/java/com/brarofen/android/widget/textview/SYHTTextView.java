/*
 * Text view that always renders in the bundled heavy Source Han Sans font, because every typeface
 * request made through setTypeface(Typeface) is redirected to that font resource.
 */
package com.brarofen.android.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.twaun.commonres.R;

public class SYHTTextView extends AppCompatTextView {

    public SYHTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SYHTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setTypeface(Typeface tf) {
        // The tf argument is ignored, so callers cannot switch this view to another font through
        // this overload.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.source_han_sans_c_heavy);
        super.setTypeface(typeface);
    }

}
