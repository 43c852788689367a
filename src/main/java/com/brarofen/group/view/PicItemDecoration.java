/*
 * Sets spacing for the first four items of a two-column picture grid. Items 0 and 2 get a 4dp
 * right gap, items 1 and 3 get a 4dp left gap, and items 2 and 3 also get an 8dp top gap. A lone
 * item and items from position 4 on get no offset.
 */
package com.brarofen.group.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 两列的图片布局间距
 */
public class PicItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int pos = parent.getChildAdapterPosition(view);
		int size = parent.getAdapter().getItemCount();
		// With only one item, position 0 skips this branch and reaches the final else branch,
		// which leaves the right offset at 0.
		if (pos == 0 && size > 1) {
			outRect.right = DimensionUtil.dp2px(4f);
			return;
		}
		if (pos == 1) {
			//第一行的第二张图片
			outRect.left = DimensionUtil.dp2px(4f);
		} else if (pos == 2) {
			//第二行的第一张图片
			outRect.right = DimensionUtil.dp2px(4f);
			outRect.top = DimensionUtil.dp2px(8f);
		} else if (pos == 3) {
			//第二行的第二张图片
			outRect.left = DimensionUtil.dp2px(4f);
			outRect.top = DimensionUtil.dp2px(8f);
		} else {
			// Also reached when getChildAdapterPosition returns a negative position for a view
			// that is not bound.
			outRect.right = 0;
		}
	}
}
