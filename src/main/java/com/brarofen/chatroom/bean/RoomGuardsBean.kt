package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 房间守护bean对象
 */
data class RoomGuardsBean(
    val list: List<RoomGuardItem>? = emptyList(),
    val subType: Int = 0,
    val guardId: Int = 0,
    val popUrl: String = "",
    val background: String = ""
): Serializable
