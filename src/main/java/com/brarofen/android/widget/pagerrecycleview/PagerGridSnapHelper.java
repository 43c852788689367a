package com.brarofen.android.widget.pagerrecycleview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView with a PagerGridLayoutManager turn whole pages: a fling goes to the next or
 * previous page, a drag that stops settles on the nearest page.
 */
public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView recyclerView;
    private boolean snapping;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE || !(rv.getLayoutManager() instanceof PagerGridLayoutManager)) {
                return;
            }
            PagerGridLayoutManager manager = (PagerGridLayoutManager) rv.getLayoutManager();
            if (snapping) {
                snapping = false;
                manager.onScrollSettled();
            } else {
                snapping = true;
                manager.smoothScrollToPage(rv, manager.getCurrentPage());
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // Already on the page's start.
                    snapping = false;
                    manager.onScrollSettled();
                }
            }
        }
    };

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.setOnFlingListener(this);
            rv.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof PagerGridLayoutManager)) {
            return false;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) recyclerView.getLayoutManager();
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getCurrentPage();
        if (velocity > 0) {
            page++;
        } else if (velocity < 0) {
            page--;
        }
        snapping = true;
        manager.smoothScrollToPage(recyclerView, page);
        return true;
    }
}
