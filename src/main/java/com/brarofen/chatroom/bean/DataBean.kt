/*
 * Pairs a list of BuildTypeInfo entries with a single RoomInfo for one response.
 */
package com.brarofen.chatroom.bean

data class DataBean (
    val buildTypeInfos:List<BuildTypeInfo>,
         val roomInfo:RoomInfo
)
