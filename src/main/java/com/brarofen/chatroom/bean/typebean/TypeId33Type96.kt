/*
 * Envelope with no data payload, holding only cid, type, typeid and an integer uid.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type96(
    val cid: Int,
    val type: Int,
    val typeid: Int,
    val uid: Int
)
