/*
 * Payload tied to one uid: a window code, an optional picture and description, and nullable
 * message texts.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type99Data(
    val uid: Int,
    val window: Int,
    val window_pic: String?,
    val window_desc: String?,
    val uid_msg: String?,
    val nickname: String?,
    val chat_msg: String?
)
