/*
 * Holds typeid, type and cid with a nullable DataType137Bean payload; every property defaults to
 * zero or null.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type137(
    val typeid: Int = 0,
    val type: Int = 0,
    val cid: Int = 0,
    val data: DataType137Bean? = null
)
