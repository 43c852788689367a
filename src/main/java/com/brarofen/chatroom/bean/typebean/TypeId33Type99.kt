/*
 * Envelope that wraps a TypeId33Type99Data payload together with the cid, type and typeid
 * integers.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type99(
    val cid: Int,
    val `data`: TypeId33Type99Data,
    val type: Int,
    val typeid: Int
)
