/*
 * Serializable envelope with typeid, type and cid, plus a nullable TypeId33Type54Data payload that
 * readers must null-check.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type54(
    val typeid: Int,
    val type: Int,
    val cid: Int,
    val data: TypeId33Type54Data?
) : Serializable
