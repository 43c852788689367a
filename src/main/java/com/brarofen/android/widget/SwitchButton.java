package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's on/off switch; its track takes the colours of a colour (state list) resource given by
 * {@link #setBackColorRes}.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackColorRes(int backColorRes) {
        setTrackTintList(ContextCompat.getColorStateList(getContext(), backColorRes));
    }
}
