/*
 * Immutable record holding cid, type, typeid, a uid and an Element payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type103(
    val cid: Int,
    val data: Element,
    val type: Int,
    val typeid: Int,
    val uid: String
)
