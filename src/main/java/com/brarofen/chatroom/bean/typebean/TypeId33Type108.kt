/*
 * Immutable record of cid, type, typeid and a TypeId33Type108Data payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type108(
    val cid: Int,
    val data: TypeId33Type108Data,
    val type: Int,
    val typeid: Int
)
