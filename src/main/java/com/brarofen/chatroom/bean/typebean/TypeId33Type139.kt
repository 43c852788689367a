/*
 * Holds typeid, type and cid with a nullable TypeId33Type139Data payload; every property defaults
 * to zero or null.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type139(
    val typeid: Int = 0,
    val type: Int = 0,
    val cid: Int = 0,
    val data: TypeId33Type139Data? = null

)
