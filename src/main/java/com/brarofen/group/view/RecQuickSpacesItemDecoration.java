package com.brarofen.group.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Spacing of the quick-entry grid (four columns; the first four tiles take two columns each):
 * a 4dp gap around each tile, and an 8dp gap above every tile after the first row.
 */
public class RecQuickSpacesItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0) {
            return;
        }
        int half = DimensionUtil.dp2px(2f);
        outRect.left = half;
        outRect.right = half;
        if (pos >= 2) {
            outRect.top = DimensionUtil.dp2px(8f);
        }
    }
}
