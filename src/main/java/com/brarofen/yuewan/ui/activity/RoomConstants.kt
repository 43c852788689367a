/*
 * Holds a single compile-time room type constant, inlined at each use.
 */
package com.brarofen.yuewan.ui.activity

object RoomConstants {
    /**
     * 房间玩法类型：排位赛模式
     */
    const val ROOM_TYPE_RANKING = 18
}
