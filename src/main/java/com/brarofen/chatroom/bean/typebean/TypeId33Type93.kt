/*
 * Holds cid, type and typeid alongside a TypeId33Type93Data payload, with uid typed as a String.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type93(
    val cid: Int,
    val data: TypeId33Type93Data,
    val type: Int,
    val typeid: Int,
    val uid: String // 房间id
)
