/*
 * Immutable value of six fields, compared and copied by value.
 */
package com.brarofen.yuewan.entity

data class HotRoomDataBean(
    val cid: Int,
    val userId: Int,
    val roomId: Int,
    val roomName: String,
    val gameType: Int,
    val roomType: Int
)
