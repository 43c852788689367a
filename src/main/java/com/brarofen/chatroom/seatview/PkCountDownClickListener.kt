/*
 * Passes the num of the chosen countdown item to Type58SeatView.endPk.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.PkCountDownBean
import com.brarofen.chatroom.pop.BasePkCountDownChoicePop

class PkCountDownClickListener(private val view: Type58SeatView) : BasePkCountDownChoicePop.ClickItem {

    override fun clickItem(giftNumBean: PkCountDownBean?) {
        // A null item falls back to 0.
        view.endPk(giftNumBean?.num ?: 0)
    }
}
