/*
 * Reverses RecyclerView's child drawing order, so the first child is drawn last; with 5 children,
 * i 0 maps to 4.
 */
package com.brarofen.chatroom.seatview.gameseat

import androidx.recyclerview.widget.RecyclerView

internal class BackwardsDrawingOrderCallback : RecyclerView.ChildDrawingOrderCallback  {
    override fun onGetChildDrawingOrder(childCount: Int, i: Int): Int {
        return childCount - i - 1
    }
}
