/*
 * Pairs a build type id, which defaults to 0, with RoomInfoPhpBuild room details.
 */
package com.brarofen.chatroom.bean

data class GamePhpBean(
    val buildTypeId:Int = 0,
    val roomInfo: RoomInfoPhpBuild
)
