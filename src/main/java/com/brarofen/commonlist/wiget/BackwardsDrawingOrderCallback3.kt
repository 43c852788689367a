/*
 * Inverts the child drawing order, so for 4 children step 0 draws child 3 and child 0 is drawn on
 * top.
 */
package com.brarofen.commonlist.wiget

import androidx.recyclerview.widget.RecyclerView

class BackwardsDrawingOrderCallback3 : RecyclerView.ChildDrawingOrderCallback {
    override fun onGetChildDrawingOrder(childCount: Int, iIndex: Int): Int {
        // childCount 为drawing的item的总数
        // iIndex为下标
        return childCount - iIndex - 1
    }
}
