/*
 * Wraps a required TypeId33Type117Data payload with cid, type and typeid integers.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type117(
    val cid: Int,
    val data: TypeId33Type117Data,
    val type: Int,
    val typeid: Int
) {
}
