package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

/**
 * Room socket message typeid 33, type 167: a game account bind/unbind result for the room
 * (data: status 1 bound, 2 unbound, 3 failed; the match and its url; a tip).
 */
data class TypeId33Type167(
    val data: TypeId33Type167Data? = null
) : Serializable
