/*
 * Immutable holder of a single integer handleType, which has no default value.
 */
package com.brarofen.chatroom.bean

data class RoomVideoHandleBean(
    val handleType: Int
)
