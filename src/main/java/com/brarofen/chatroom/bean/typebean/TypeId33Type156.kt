/*
 * Holds typeid, type, cid and platform, with data carrying a nullable RoomGuardsBean; every
 * property defaults to zero or null.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.RoomGuardsBean

data class TypeId33Type156(
    val typeid: Int = 0,
    val type: Int = 0,
    val cid: Int = 0,
    val platform: Int = 0,
    val data: RoomGuardsBean? = null
)
