/*
 * Envelope of cid, type, typeid and a string uid around a TypeId33Type95Data payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type95(
    val cid: Int,
    val `data`: TypeId33Type95Data,
    val type: Int,
    val typeid: Int,
    val uid: String
)
