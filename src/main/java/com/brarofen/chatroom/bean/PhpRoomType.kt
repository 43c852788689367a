/*
 * Pairs a room type id with its name; neither is nullable.
 */
package com.brarofen.chatroom.bean

data class PhpRoomType(
    val id: Int, // 房间类型id
    val name: String, // 名称
)
