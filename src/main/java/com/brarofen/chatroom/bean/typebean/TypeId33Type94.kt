/*
 * Holds cid, type and typeid alongside a TypeId33Type94Data payload, with uid typed as an Int.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type94(
    val cid: Int,
    val data: TypeId33Type94Data,
    val type: Int,
    val typeid: Int,
    val uid: Int // 主播id
)
