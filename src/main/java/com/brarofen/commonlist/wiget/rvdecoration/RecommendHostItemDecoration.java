/*
 * Adds 6dp to the left of the first adapter item and 10dp to the right of the last; all other
 * items keep zero offsets.
 */
package com.brarofen.commonlist.wiget.rvdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 主播首页推荐的 Item Decoration
 */
public class RecommendHostItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();
        if (itemPosition == 0) {
            outRect.left = DimensionUtil.dp2px(6f);
        } else if (itemPosition == (count - 1)) {
            outRect.right = DimensionUtil.dp2px(10f);
        }
    }

}
