/*
 * Envelope carrying cid, type, typeid and uid alongside a TypeId33Type102Data payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type102 (
    val cid: Int,
    val data: TypeId33Type102Data,
    val type: Int,
    val typeid: Int,
    val uid: String
)
