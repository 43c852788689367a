package com.brarofen.group.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the avatars of AutoMoveItemRecyclerView / AutoMoveItemRecycler2View / the tug-of-war teams
 * out in one row, each one overlapping the one before it by offX pixels (as the owner sized the
 * row) and moved down by offY pixels. Without setOffx the items overlap by a third of their width.
 * A wrap_content list takes the width of its row.
 */
class OverlapManager : RecyclerView.LayoutManager() {

    private var offX = -1
    private var offY = 0

    fun setOffx(offX: Int, offY: Int) {
        this.offX = offX
        this.offY = offY
        requestLayout()
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var left = paddingLeft
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val top = paddingTop + offY
            layoutDecorated(view, left, top, left + w, top + h)
            left += w - (if (offX >= 0) offX else w / 3)
        }
    }
}
