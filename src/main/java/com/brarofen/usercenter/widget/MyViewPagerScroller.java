/*
 * Makes every startScroll on this Scroller run for one stored duration, 1200 ms by default,
 * instead of the duration the caller passes. Flings are not overridden and keep their own timing.
 */
package com.brarofen.usercenter.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class MyViewPagerScroller extends Scroller {

    private int mDuration = 1200;//ms

    public MyViewPagerScroller(Context context) {
        super(context);
    }

    public MyViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        // Takes effect only for scrolls started after this call; there is no range check.
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A caller's 250 ms request still runs for mDuration, 1200 ms by default.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
