/*
 * Describes one game entry with its type, title, RoomPhpInfo and BuildPhpTypeInfos; found inside
 * DataTabBean.data.
 */
package com.brarofen.chatroom.bean

data class DataGameBean (
    val gameType:Int,
    val gameTitle : String,
    val roomInfo:  RoomPhpInfo,
    val buildTypeInfos:BuildPhpTypeInfos
)
