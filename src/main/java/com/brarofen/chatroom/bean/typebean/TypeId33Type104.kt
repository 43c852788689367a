/*
 * Immutable record of cid, type, typeid and a TypeId33Type104Data payload, with no uid.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type104(
    val cid: Int,
    val data : TypeId33Type104Data,
    val type: Int,
    val typeid: Int
)
