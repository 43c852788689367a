/*
 * Span lookup for a GridLayoutManager: with a five-span grid, adapter item 0 fills a whole row and
 * every other item takes one cell.
 */
package com.brarofen.chatroom.seatview

import androidx.recyclerview.widget.GridLayoutManager

//位置为0 占5 位置不为0 占1
class Type29SeatViewSpanSizeLookup internal constructor() : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 5 else 1
    }
}
