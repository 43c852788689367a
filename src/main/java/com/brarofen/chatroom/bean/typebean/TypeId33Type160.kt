package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 * Room socket message typeid 33, type 160 (PK rooms 57/58): another seat asks to swap positions
 * (data: the request's id, sent back to confirm it, and the asking user).
 */
data class TypeId33Type160(
    val data: Data? = null
) : Serializable {
    data class Data(
        val id: String? = null,
        val user_info: UserInfo? = null
    ) : Serializable
}
