package com.brarofen.yuewan.view.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Gaps of the home screen's horizontal room row: 12dp before the first room, 8dp between rooms
 * and 12dp after the last one.
 */
public class ItemNewWolfDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? DimensionUtil.dp2px(12f) : DimensionUtil.dp2px(8f);
        if (position == count - 1) {
            outRect.right = DimensionUtil.dp2px(12f);
        }
    }
}
