/*
 * Envelope whose cid, type, typeid and uid default to zero, while the nullable data has no default
 * and must always be passed, even as null.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type92(
    val cid: Int = 0,
    val data: TypeId33Type92Data?,
    val type: Int = 0,//92
    val typeid: Int = 0,//质疑弹窗
    val uid: Int = 0,
)
