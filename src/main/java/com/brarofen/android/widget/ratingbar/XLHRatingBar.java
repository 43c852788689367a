package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.android.R;

/**
 * A row of stars (five unless setCountNum says otherwise); tapping the n-th star selects n of them and tells the listener.
 * Without a listener the row only shows its count (the room's stars, the pet's level) and a tap changes nothing.
 */
public class XLHRatingBar extends LinearLayout {
    private static final int COUNT = 5;
    private int mCountNum;
    private int mCountSelected;
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setCountNum(COUNT);
        setCountSelected(0);
    }

    /** Shows countNum stars (the selected count is kept within it). */
    public void setCountNum(int countNum) {
        mCountNum = Math.max(0, countNum);
        removeAllViews();
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mCountNum; i++) {
            ImageView star = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            final int count = i + 1;
            star.setOnClickListener(v -> {
                if (mListener != null) {
                    setCountSelected(count);
                    mListener.onChange(count);
                }
            });
            addView(star, params);
        }
        setCountSelected(mCountSelected);
    }

    public int getCountNum() {
        return mCountNum;
    }

    public int getCountSelected() {
        return mCountSelected;
    }

    public void setCountSelected(int countSelected) {
        mCountSelected = Math.max(0, Math.min(mCountNum, countSelected));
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
