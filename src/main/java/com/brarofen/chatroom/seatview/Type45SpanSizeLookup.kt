/*
 * Position 0 takes five spans and every other item takes one, so in a five-span grid the first
 * item fills a whole row.
 */
package com.brarofen.chatroom.seatview

import androidx.recyclerview.widget.GridLayoutManager

/***
 *
 * @class Type45SpanSizeLookup
 * @Description 首项占5列，其余各占1列
 *
 */
class Type45SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 5 else 1
    }
}
