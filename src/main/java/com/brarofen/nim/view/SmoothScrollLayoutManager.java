/*
 * A LinearLayoutManager with a custom smooth scroll. The target item is aligned with the list's
 * start edge at a fixed speed per inch. Layout passes can optionally swallow exceptions, depending
 * on ModelImUtils.isLeYuan().
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.utils.ModelImUtils;

/**
 * @ClassName SmoothScrollLayoutManager
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    /**
     * When ModelImUtils.isLeYuan() returns true, any exception from the layout pass is printed and
     * swallowed, leaving that pass unfinished. Otherwise exceptions propagate.
     */
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (ModelImUtils.isLeYuan()) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            super.onLayoutChildren(recycler, state);
        }
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target item's top, or left for horizontal lists, with
                // the RecyclerView's start edge.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, giving 35ms per inch; at 480 dpi that is
                // about 0.073ms per pixel, so 1000px takes roughly 73ms.
                return 35f / displayMetrics.densityDpi;
            }

        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
