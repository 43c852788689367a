/*
 * Pairs an error code and message with data holding one Int time.
 */
package com.brarofen.chatroom.bean

data class VipRoomCountStatusRoomBean(
    val error: Int,
    val error_msg: String,
    val data : VipRoomCountStatusRoomData
) {
    data class VipRoomCountStatusRoomData(
        val time: Int
    )
}
