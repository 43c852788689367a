package com.brarofen.group.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Spacing of the horizontal hot-activity row: 12dp before the first card, 8dp between cards and
 * 12dp after the last one.
 */
public class ItemHotRecDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0 || parent.getAdapter() == null) {
            return;
        }
        outRect.left = pos == 0 ? DimensionUtil.dp2px(12f) : DimensionUtil.dp2px(8f);
        if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.right = DimensionUtil.dp2px(12f);
        }
    }
}
