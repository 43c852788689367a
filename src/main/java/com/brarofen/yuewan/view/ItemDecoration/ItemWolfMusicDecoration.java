package com.brarofen.yuewan.view.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Gaps of the two-column music room grid on the werewolf home page: 12dp at the outer edges,
 * 6dp on each side of the middle, and 10dp under each row.
 */
public class ItemWolfMusicDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        outRect.left = column == 0 ? DimensionUtil.dp2px(12f) : DimensionUtil.dp2px(6f);
        outRect.right = column == spanCount - 1 ? DimensionUtil.dp2px(12f) : DimensionUtil.dp2px(6f);
        outRect.bottom = DimensionUtil.dp2px(10f);
    }
}
