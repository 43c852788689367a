/*
 * Sticky header model carrying a timestamp and its display text, both defaulted.
 */
package com.brarofen.usercenter.mine.entity

import com.yuyang.stickyheaders.StickyHeaderModel

data class TxcFootPrintRoomHeaderItem(
    var timestamp:Long = 0,
    var timesStr:String = "",
) : StickyHeaderModel
