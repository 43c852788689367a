/*
 * Sets horizontal offsets for a four-column grid by column index. The first and last columns get
 * 9dp on their outer edge and 3dp inside, and middle columns get 3dp on both sides, so
 * neighbouring cells sit 6dp apart.
 */
package com.brarofen.usercenter.userhome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

class GiftWallItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view no longer bound to the adapter yields -1, and -1 % 4 is -1 in Kotlin, so no
        // branch matches and the offsets stay as the superclass left them.
        when (parent.getChildAdapterPosition(view) % 4) {
            0 -> {
                outRect.left = DimensionUtil.dp2px(9f)
                outRect.right = DimensionUtil.dp2px(3f)
            }
            3 -> {
                outRect.left = DimensionUtil.dp2px(3f)
                outRect.right = DimensionUtil.dp2px(9f)
            }
            1 -> {
                outRect.left = DimensionUtil.dp2px(3f)
                outRect.right = DimensionUtil.dp2px(3f)
            }
            2 -> {
                outRect.left = DimensionUtil.dp2px(3f)
                outRect.right = DimensionUtil.dp2px(3f)
            }
        }
    }
}
