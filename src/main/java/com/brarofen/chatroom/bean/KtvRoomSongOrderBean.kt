/*
 * Carries the order list as KtvRoomSongOrderListBean entries under order_list.
 */
package com.brarofen.chatroom.bean

data class KtvRoomSongOrderBean(
    val order_list: List<KtvRoomSongOrderListBean>
)
