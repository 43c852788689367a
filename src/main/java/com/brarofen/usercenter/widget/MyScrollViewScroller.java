/*
 * Makes every startScroll on this OverScroller use one stored duration, 1200 ms by default,
 * whatever duration the caller passes; both overloads also write a log line. Only startScroll is
 * overridden, so flings keep their own computed duration.
 */
package com.brarofen.usercenter.widget;

import android.content.Context;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

public class MyScrollViewScroller extends OverScroller {

    private int mDuration = 1200;//ms

    public MyScrollViewScroller(Context context) {
        super(context);
    }

    public MyScrollViewScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        // There is no range check, and the value only affects scrolls started after the call.
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        Log.i("startScroll", "startScroll");
        // The duration argument is ignored: a caller asking for 250 ms still gets 1200 ms unless
        // setScrollDuration changed it.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        Log.i("startScroll", "startScroll");
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
