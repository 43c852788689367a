/*
 * Pairs a build type id with RoomInfoBuild room details; neither field has a default.
 */
package com.brarofen.chatroom.bean

data class GameSelfBuildParamBean(
    val buildTypeId: Int,
    val roomInfo: RoomInfoBuild
)
