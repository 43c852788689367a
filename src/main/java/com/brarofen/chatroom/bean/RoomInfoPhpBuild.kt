/*
 * Holds a room's settings as an immutable data value.
 */
package com.brarofen.chatroom.bean

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class RoomInfoPhpBuild(
    val cid: Int = 0,
    val pushTeacher: Boolean = false,
    val rewardInfo: RewardInfoPhpBuild? = null,
    val roomBgImg: Int = 0,
    val roomName: String = "",
    val roomType: Int = 0,
    val gameType: Int = 0
)
