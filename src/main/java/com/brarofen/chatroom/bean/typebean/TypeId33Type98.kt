/*
 * Envelope of cid, type, typeid and a string uid around a TypeId33Type98Data payload.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type98(
    val cid: Int,
    val `data`: TypeId33Type98Data,
    val type: Int,
    val typeid: Int,
    val uid: String
)
