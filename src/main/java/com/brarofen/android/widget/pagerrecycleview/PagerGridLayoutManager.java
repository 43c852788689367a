package com.brarofen.android.widget.pagerrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid cut into pages of rows x columns items that lie side by side (HORIZONTAL) or one under the
 * other (VERTICAL). Page p holds the items p * rows * columns up to the next page; each cell takes
 * 1/columns of the width (1/rows of the height). The PageListener hears the page count and the page
 * the list settled on.
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int pagerOrientation;
    private PageListener pageListener;
    private int lastPageCount = -1;
    private int lastPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Sideways pages fill column by column (rows per column); upright pages fill row by row.
        super((Context) null, orientation == HORIZONTAL ? Math.max(1, rows) : Math.max(1, columns),
                orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.pagerOrientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        lastPageCount = -1;
        lastPage = -1;
    }

    public int getPageItemCount() {
        return rows * columns;
    }

    public int getPageCount() {
        int count = getItemCount();
        return count <= 0 ? 0 : (count + getPageItemCount() - 1) / getPageItemCount();
    }

    /** The page whose start is nearest to the current scroll. */
    public int getCurrentPage() {
        int pageLength = pageLength();
        if (pageLength <= 0 || getChildCount() == 0) {
            return 0;
        }
        int offset = pagerOrientation == HORIZONTAL ? computeScrollOffset(true) : computeScrollOffset(false);
        return Math.max(0, Math.min(getPageCount() - 1, Math.round(offset / (float) pageLength)));
    }

    private int computeScrollOffset(boolean horizontal) {
        // The first visible cell's line (column or row) times the cell size, less how far it is scrolled off.
        if (getChildCount() == 0) {
            return 0;
        }
        android.view.View first = getChildAt(0);
        int position = getPosition(first);
        int line = position / getSpanCount();
        int cell = horizontal ? cellWidth() : cellHeight();
        int start = horizontal ? getDecoratedLeft(first) - getPaddingLeft() : getDecoratedTop(first) - getPaddingTop();
        return line * cell - start;
    }

    public void scrollToPage(int page) {
        if (page < 0 || page >= getPageCount()) {
            return;
        }
        scrollToPositionWithOffset(page * getPageItemCount(), 0);
        notifyPage(page);
    }

    /** Smoothly turns to page (used by PagerGridSnapHelper). */
    void smoothScrollToPage(RecyclerView recyclerView, int page) {
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        int pageLength = pageLength();
        int target = page * pageLength;
        int now = computeScrollOffset(pagerOrientation == HORIZONTAL);
        if (pagerOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(target - now, 0);
        } else {
            recyclerView.smoothScrollBy(0, target - now);
        }
    }

    void onScrollSettled() {
        notifyPage(getCurrentPage());
    }

    private void notifyPage(int page) {
        if (pageListener != null && page != lastPage) {
            lastPage = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = getPageCount();
        if (pageListener != null && count != lastPageCount) {
            lastPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
    }

    private int pageLength() {
        return pagerOrientation == HORIZONTAL ? cellWidth() * columns : cellHeight() * rows;
    }

    private int cellWidth() {
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        return space <= 0 ? 0 : space / columns;
    }

    private int cellHeight() {
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        return space <= 0 ? 0 : space / rows;
    }

    /** Cells of a sideways page are a column's width wide; upright pages' cells a row's height tall. */
    private void fitCell(ViewGroup.LayoutParams lp) {
        if (pagerOrientation == HORIZONTAL) {
            int width = cellWidth();
            if (width > 0) {
                lp.width = width;
            }
        } else {
            int height = cellHeight();
            if (height > 0) {
                lp.height = height;
            }
        }
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (!super.checkLayoutParams(lp)) {
            return false;
        }
        return pagerOrientation == HORIZONTAL ? cellWidth() <= 0 || lp.width == cellWidth()
                : cellHeight() <= 0 || lp.height == cellHeight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        fitCell(lp);
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams lp = super.generateLayoutParams(c, attrs);
        fitCell(lp);
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        RecyclerView.LayoutParams lp = super.generateLayoutParams(source);
        fitCell(lp);
        return lp;
    }
}
