package com.brarofen.chatroom.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smooth-scroll speed can be slowed (setSpeedSlow), so a
 * scrolling message list stays readable.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH_NORMAL = 25f;
    private static final float MILLISECONDS_PER_INCH_SLOW = 120f;
    private float millisecondsPerInch = MILLISECONDS_PER_INCH_NORMAL;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Later smooth scrolls run at the slow speed.
     */
    public void setSpeedSlow() {
        millisecondsPerInch = MILLISECONDS_PER_INCH_SLOW;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
