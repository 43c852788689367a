/*
 * Adds a 10dp top gap above each RecyclerView item after the first three positions, leaving
 * positions 0 to 2 flush with the top.
 */
package com.brarofen.nim.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

public class KnightItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);

        if (position > 2) {
            outRect.top = DimensionUtil.dp2px(10.0F);
        } else {
            outRect.top = 0;
        }
    }

}
