package com.brarofen.group.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that its cards land on the start edge, and a fling moves at most
 * {@code maxPages} cards at a time.
 */
public class MySnapHelper extends LinearSnapHelper {
    private final int maxPages;
    private OrientationHelper horizontalHelper;

    public MySnapHelper(int maxPages) {
        this.maxPages = Math.max(1, maxPages);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list the last card stays fully shown instead of snapping back.
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;
        }
        View firstView = lm.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = getHelper(layoutManager);
        int end = helper.getDecoratedEnd(firstView);
        // Snap to the first card when at least half of it shows, else to the next one.
        if (end >= helper.getDecoratedMeasurement(firstView) / 2 && end > 0) {
            return firstView;
        }
        return lm.findViewByPosition(first + 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION || !(layoutManager instanceof LinearLayoutManager)) {
            return target;
        }
        int current = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (current == RecyclerView.NO_POSITION) {
            return target;
        }
        return Math.max(current - maxPages, Math.min(current + maxPages, target));
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
