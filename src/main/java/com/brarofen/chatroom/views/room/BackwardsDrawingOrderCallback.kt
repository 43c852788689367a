/*
 * Reverses child drawing order, so the first child is painted last, on top.
 */
package com.brarofen.chatroom.views.room

import androidx.recyclerview.widget.RecyclerView

/**
 * 倒序显示
 */
class BackwardsDrawingOrderCallback : RecyclerView.ChildDrawingOrderCallback {

    override fun onGetChildDrawingOrder(childCount: Int, i: Int) = childCount - i - 1
}
