package com.brarofen.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for pages holding zoomable photo views: a multi-touch gesture that ends while the
 * pager intercepts can make ViewPager throw "pointerIndex out of range"; that event is dropped
 * instead of crashing the screen.
 */
public class PhoneViewViewPager extends ViewPager {

    public PhoneViewViewPager(Context context) {
        super(context);
    }

    public PhoneViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
