package com.brarofen.chatroom.whiteboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil

/**
 * Spacing of the words a painter picks from: a gap before every word but the first, along the
 * list's direction.
 */
class RvSelectWordItemDecoration : RecyclerView.ItemDecoration() {
    private val gap = DimensionUtil.dp2px(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) {
            return
        }
        val vertical = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.VERTICAL
        if (vertical) {
            outRect.top = gap
        } else {
            outRect.left = gap
        }
    }
}
