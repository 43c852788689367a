/*
 * Holds pic, timeout, times, type and uid, with uid_list as the one mutable field.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type97Data(
    val pic: String,
    val timeout: Long,
    val times: Int,
    val type: String,
    val uid: Int,
    var uid_list: List<Int> = emptyList()
)
