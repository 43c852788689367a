/*
 * Toast style extending BlackToastStyle that draws white rounded cards with black text, anchored
 * at the bottom centre and lifted by a fixed offset.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.style.BlackToastStyle;

public class ToastNormalStyle extends BlackToastStyle {

    @Override
    protected Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        // The 8dp radius is scaled by screen density, so a 2.0-density screen gets 16px corners.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        return drawable;
    }

    @Override
    protected int getVerticalPadding(Context context) {
        // 12dp becomes pixels and the cast truncates, e.g. 12 × 1.75 = 21px but 12 × 1.33 = 15.96
        // becomes 15px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public float getHorizontalMargin() {
        // Both margins are zero, so the gravity and offsets alone decide where the toast sits.
        return 0;
    }

    @Override
    public float getVerticalMargin() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Toast offsets are pixels and 240 is not converted from dp, so the gap above the bottom
        // edge looks smaller on denser screens.
        return 240;
    }

    @Override
    protected int getTextColor(Context context) {
        return 0xFF000000;
    }
}
