/*
 * Holds typeid, type, cid and platform with a nullable TypeId33Type143Data payload; every property
 * defaults to zero or null.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type143(
    val typeid: Int = 0,
    val type: Int = 0,
    val cid: Int = 0,
    val platform: Int = 0,
    val data: TypeId33Type143Data? = null
)
