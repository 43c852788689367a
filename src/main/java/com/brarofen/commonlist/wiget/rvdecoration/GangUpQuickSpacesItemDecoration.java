/*
 * Computes grid spacing for a RecyclerView. Each item at an even, nonzero layout position gets a
 * top gap, and each item not judged to be in the last row gets a right gap. getItemOffsets reads
 * the span count from the layout manager and the adapter's item count, then asks isLastRaw, whose
 * rule differs for grids, vertical staggered grids and horizontal staggered grids.
 */
package com.brarofen.commonlist.wiget.rvdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

public class GangUpQuickSpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int itemPosition = parent.getChildLayoutPosition(view);
        int spanCount = getSpanCount(parent);
        // Total adapter items, not attached children; isLastRaw uses it to find where the final
        // row begins.
        int childCount = parent.getAdapter().getItemCount();
        //第二排，与第一排加间距
        if (itemPosition != 0 && itemPosition % 2 == 0) {
            outRect.top = (int) ResUtil.getDimension(R.dimen.dimen_5);
        }
        if (!isLastRaw(parent, itemPosition, spanCount, childCount)) // 如果不是最后一行，必须要有右边间距
        {
            outRect.right = (int) ResUtil.getDimension(R.dimen.dimen_7);
        }
    }

    /**
     * Returns the layout manager's span count, or -1 when it is neither a grid nor a staggered
     * grid; isLastRaw then takes no modulo and answers false.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        // 列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 判断是否是最后一行（左右间隙问题）
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            // Example: 10 items with 4 spans gives 10 - 2 - 1 = 7, so positions 7 to 9 lose the
            // right gap; the vertical staggered rule below has no -1 and starts at 8.
            if (pos >= childCount - (childCount % spanCount) - 1) // 如果是最后一行，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // 如果是最后一行，则不需要绘制右边
                return pos >= childCount - (childCount % spanCount);
            } else {
                // Horizontal staggered grids mark every spanCount-th item instead, e.g. positions
                // 1, 3 and 5 with 2 spans.
                if ((pos + 1) % spanCount == 0)// 如果是最后一行，则不需要绘制右边
                {
                    return true;
                }
            }


        }
        return false;
    }
}
