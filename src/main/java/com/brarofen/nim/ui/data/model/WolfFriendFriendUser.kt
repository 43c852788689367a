/*
 * Holds one user entry for the friend play lists, with room, channel and rating details; every
 * property has a default, so an instance can be built from partial data.
 */
package com.brarofen.nim.ui.data.model

/**
 * roomNum alone may be null and defaults to "0"; inGame is the only mutable field.
 */
data class WolfFriendFriendUser(
    val avatar: String = "",
    val female: Int = 0,
    val isFollowMe: Int = 0,
    val male: Int = 0,
    val roomName: String = "",
    val roomNum: String? = "0",
    val roomPlayers: Int = 0,
    val roomStatus: Int = 0,
    val roomType: Int = 0,
    val roomTypeDesc: String = "",
    val sex: Int = 0,
    val userId: Int = 0,
    val userName: String = "",
    val cid: Int = 0,
    val channelName: String = "",
    val typeId: Int = 0,
    val togetherCount: Int = 0,
    val ratingName: String = "",

    /**
     * 是否在狼人杀游戏中
     */
    var inGame: Boolean = false //是否在狼人杀游戏中
)
