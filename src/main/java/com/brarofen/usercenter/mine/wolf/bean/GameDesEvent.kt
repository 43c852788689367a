/*
 * A game event with sender and target seats that maps its event code to one of four multi-item
 * layout types.
 */
package com.brarofen.usercenter.mine.wolf.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GameDesEvent(
    val event: Int,
    val eventName: String?,
    val eventIcon: String?,
    val eventColor: String?,
    val fromSeats: List<SeatInfo>?,//发起者
    val toSeats: List<SeatInfo>?,//目标
    val choseLog: List<ChoseLog>?
) : MultiItemEntity {

    //按事件类型选择列表项布局
    override val itemType: Int
        get() {
        // Event 29 with exactly one target seat gets type 4; if the targets are null or another
        // size, it falls through to type 1.
        if (event == 29 && toSeats != null && toSeats.size == 1) {
            return 4
        }
        else if (event == 17 || event == 29) {
            return 1
        }
        else if (event == 11 || event == 15 || event == 25 || event == 110) {
            return 2
        }
        return 3
    }

}
