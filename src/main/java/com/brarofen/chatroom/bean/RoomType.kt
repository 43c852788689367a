package com.brarofen.chatroom.bean

/**
 * A room type a game room may be built as (game creation's roomTypes): its id and name.
 */
data class RoomType(
    val id: Int, // 房间类型id
    val name: String, // 名称
)
