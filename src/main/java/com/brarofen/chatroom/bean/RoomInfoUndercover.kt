/*
 * Holds a room's settings and the list of room types it offers.
 */
package com.brarofen.chatroom.bean

/**
 * No property has a default, so every field must be supplied; unlike the build class it also
 * carries roomId.
 */
data class RoomInfoUndercover(
    val pushTeacher: Boolean,
    val rewardInfo: RewardInfoUndercover,
    val cid: Int,
    val roomId: Int,
    val roomBgImg: Int,
    val roomName: String,
    val roomType: Int,
    val gameType: Int,
    val roomTypes: List<RoomTypeUndercover>
)
