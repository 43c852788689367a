package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 按等级的星级Icons
 */
data class RoomPetIcons(
    val level: Int = 0,
    val app_star_icons: List<String> = emptyList()
) : Serializable
