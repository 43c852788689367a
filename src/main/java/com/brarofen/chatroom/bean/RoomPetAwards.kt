/*
 * Groups award entries under a star level, title and consumption limit.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * awards defaults to empty, not null.
 */
data class RoomPetAwards(
    val star: Int = 0,
    val showProcess: Boolean = false,
    val title: String = "",
    val consumeLimit: Int = 0,
    val awards: List<RoomPetAwardBean> = emptyList(),
) : Serializable
