package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.android.R;

/**
 * A row of five stars; tapping the n-th star selects n of them and tells the listener.
 */
public class XLHRatingBar extends LinearLayout {
    private static final int COUNT = 5;
    private int mCountSelected;
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            final int count = i + 1;
            star.setOnClickListener(v -> {
                setCountSelected(count);
                if (mListener != null) {
                    mListener.onChange(count);
                }
            });
            addView(star, params);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int countSelected) {
        mCountSelected = Math.max(0, Math.min(COUNT, countSelected));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCountSelected
                    ? R.drawable.common_icon_star_highlight : R.drawable.common_icon_star_normal);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
