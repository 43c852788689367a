package com.brarofen.android.widget.indictor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of round dots, one per page, with the current page's dot drawn white and the others grey.
 * CircleIndicator2 follows a paging RecyclerView, CircleIndicator3 a ViewPager2.
 */
public class BaseCircleIndicator extends LinearLayout {
    private int selected = -1;

    public BaseCircleIndicator(Context context) {
        this(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected void createIndicators(int count, int current) {
        removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        selected = -1;
        animatePageSelected(current);
    }

    protected void animatePageSelected(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80808080"));
            getChildAt(i).setBackground(d);
        }
    }

    public int getSelected() {
        return selected;
    }
}
