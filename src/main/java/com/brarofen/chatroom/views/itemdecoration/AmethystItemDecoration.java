/*
 * Computes per-item insets for a grid-laid RecyclerView by spreading horizontal spacing across
 * columns and adding top spacing to rows after the first. In special mode it replaces the
 * horizontal insets of one pair of items with a fixed 42dp inset on each item's outer side. The
 * constructor fixes every parameter, and getItemOffsets reads the span index and span size from
 * each child's layout params. This means the list must use a GridLayoutManager, or the cast fails.
 */
package com.brarofen.chatroom.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

public class AmethystItemDecoration extends RecyclerView.ItemDecoration {

    private int defaultSpanCount;
    private int spacing;
    private int topSpacing;
    private boolean includeEdge;
    private boolean isSpecial;
    private int size;

    public AmethystItemDecoration(int defaultSpanCount, int spacing, int topSpacing, boolean includeEdge, boolean isSpecial, int size) {
        this.defaultSpanCount = defaultSpanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
        this.isSpecial = isSpecial;
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int spanSize = layoutParams.getSpanSize();
        // Number of items of this span size that fit in one row. For example, a default of 4 with
        // span size 2 gives 2; a span size larger than the default gives 0, and the method returns
        // with the rect untouched, which also keeps the divisions below from dividing by zero.
        int spanCount = defaultSpanCount / spanSize;
        if (spanCount == 0) {
            return;
        }
        int column = spanIndex / spanSize;

        if (includeEdge) {
            // With edges, spacing 12 and 3 columns give column 0 left 12 right 4, column 1 left 8
            // right 8, column 2 left 4 right 12, so every gap and both outer edges are 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Treats the first spanCount adapter positions as the first row, which gets no top
            // inset.
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        } else {
            // Without edges, spacing 12 and 3 columns give column 0 left 0 right 8, column 1 left
            // 4 right 4, column 2 left 8 right 0, so inner gaps are 12 and outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // A list of exactly two items gets top spacing even on its first row.
            if (position >= spanCount || size == 2) {
                outRect.top = topSpacing;
                if (isSpecial) {
                    // Pull the last pair of items toward the middle
                    if (size == 8) {
                        // For size 8 the pair is positions 6 and 7, for size 5 it is 3 and 4, and
                        // for size 2 it is 0 and 1; the left item gets only a left inset and the
                        // right item only a right inset.
                        if (position == 6) {
                            outRect.left = DimensionUtil.dp2px(42.0F);
                            outRect.right = 0;
                        } else if (position == 7) {
                            outRect.right = DimensionUtil.dp2px(42.0F);
                            outRect.left = 0;
                        }
                    } else if (size == 5) {
                        if (position == 3) {
                            outRect.left = DimensionUtil.dp2px(42.0F);
                            outRect.right = 0;
                        } else if (position == 4) {
                            outRect.right = DimensionUtil.dp2px(42.0F);
                            outRect.left = 0;
                        }
                    } else if (size == 2) {
                        if (position == 0) {
                            outRect.left = DimensionUtil.dp2px(42.0F);
                            outRect.right = 0;
                        } else if (position == 1) {
                            outRect.right = DimensionUtil.dp2px(42.0F);
                            outRect.left = 0;
                        }
                    }


                }
            }
        }
    }

}
