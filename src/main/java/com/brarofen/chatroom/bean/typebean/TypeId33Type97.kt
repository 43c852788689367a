/*
 * Envelope of cid, type and typeid around a TypeId33Type97Data payload, with no uid field.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type97(
    val cid: Int,
    val `data`: TypeId33Type97Data,
    val type: Int,
    val typeid: Int
)
