/*
 * Makes each item after the first overlap the one above it by 3dp, through a negative top offset.
 */
package com.brarofen.commonlist.wiget.rvdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

public class RecommendFriendItemDecoration  extends RecyclerView.ItemDecoration  {

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Starts from the default zero offsets, so the item at position 0 keeps no offset at all.
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        parent.getAdapter().getItemCount();
      if (itemPosition != 0) {
            outRect.top = DimensionUtil.dp2px(-3f);
        }

    }

}
