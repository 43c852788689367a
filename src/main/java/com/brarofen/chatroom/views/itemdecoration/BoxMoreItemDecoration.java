/*
 * Computes per-item insets for a grid-laid RecyclerView, splitting horizontal spacing across
 * columns and adding top spacing to every row after the first. In special mode, the first two
 * columns of those later rows swap their computed insets for a fixed 33dp outer inset. Span index
 * and size come from GridLayoutManager layout params, so the list must use that manager.
 */
package com.brarofen.chatroom.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

public class BoxMoreItemDecoration extends RecyclerView.ItemDecoration {

    private int defaultSpanCount;
    private int spacing;
    private int topSpacing;
    private boolean includeEdge;
    private boolean isSpecial;

    public BoxMoreItemDecoration(int defaultSpanCount, int spacing, int topSpacing, boolean includeEdge, boolean isSpecial) {
        this.defaultSpanCount = defaultSpanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
        this.isSpecial = isSpecial;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int spanSize = layoutParams.getSpanSize();
        // Integer division gives how many items of this span size fit a row; 0 means the span is
        // wider than the grid, and the rect is left untouched.
        int spanCount = defaultSpanCount / spanSize;
        if (spanCount == 0) {
            return;
        }
        int column = spanIndex / spanSize;

        if (includeEdge) {
            // Spacing 12 over 3 columns gives 12/4, 8/8 and 4/12 as left/right, so outer edges and
            // inner gaps all equal 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        } else {
            // Spacing 12 over 3 columns gives 0/8, 4/4 and 8/0, so outer edges are 0 and inner
            // gaps are 12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // First-row items keep their computed horizontal insets even in special mode.
            if (position >= spanCount) {
                outRect.top = topSpacing;
                if (isSpecial) {
                    // Columns 2 and above keep the evenly split insets from above.
                    if (column == 0) {
                        outRect.left = DimensionUtil.dp2px(33.0F);
                        outRect.right = 0;
                    } else if (column == 1) {
                        outRect.right = DimensionUtil.dp2px(33.0F);
                        outRect.left = 0;
                    }


                }
            }
        }
    }

}
