/*
 * Pairs a build type id with RoomInfoOfflineBuild room details; neither field has a default.
 */
package com.brarofen.chatroom.bean

data class GameOfflineBuildParamBean(
    val buildTypeId: Int,
    val roomInfo: RoomInfoOfflineBuild
)
