/*
 * Serializable envelope with typeid, type and cid, plus a nullable TypeId33Type56Data payload.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type56(
    val typeid: Int,
    val type: Int,
    val cid: Int,
    val data: TypeId33Type56Data?
) : Serializable
