package com.brarofen.usercenter.userhome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * Spacing of the user-label chips on the home page's info tab (FlowLayoutManager): each label
 * keeps 8dp to its right and below, so labels in a row and rows stand apart.
 */
class UserLabelItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = DimensionUtil.dp2px(8f)
        outRect.bottom = DimensionUtil.dp2px(8f)
    }
}
