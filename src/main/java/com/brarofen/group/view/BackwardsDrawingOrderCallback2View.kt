/*
 * Reverses RecyclerView's child drawing order: with four children, child 3 is drawn first and
 * child 0 last, on top.
 */
package com.brarofen.group.view

import androidx.recyclerview.widget.RecyclerView

/***
 * childIndex的绘制顺序修改，从childCount-1到0，源码中默认0->childCount-1。
 */
class BackwardsDrawingOrderCallback2View: RecyclerView.ChildDrawingOrderCallback {
    override fun onGetChildDrawingOrder(childCount: Int, position: Int): Int {

        return childCount - position - 1
    }
}
