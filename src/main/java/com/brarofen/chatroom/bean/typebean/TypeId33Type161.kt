package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 * Room socket message typeid 33, type 161 (PK rooms 57/58): the two sides' current scores.
 */
data class TypeId33Type161(
    val data: Data? = null
) : Serializable {
    data class Data(
        val score1: Int = 0,
        val score2: Int = 0
    ) : Serializable
}
