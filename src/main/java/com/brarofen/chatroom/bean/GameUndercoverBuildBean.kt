package com.brarofen.chatroom.bean

/**
 * 搭建谁是卧底房间
 * @property buildTypeId Int 1为从我创建创建 2为快速开启
 * @property roomInfo RoomInfoUndercoverBuild
 */
data class GameUndercoverBuildBean (
    val buildTypeId:Int,
    val roomInfo:RoomInfoUndercoverBuild
)
