/*
 * Same shape as DataBean, but holding BuildTypeUndercoverInfo entries and a RoomInfoUndercover
 * instead.
 */
package com.brarofen.chatroom.bean

data class DataUndercoverBean (
    val buildTypeInfos:List<BuildTypeUndercoverInfo>,
         val roomInfo:RoomInfoUndercover
)
