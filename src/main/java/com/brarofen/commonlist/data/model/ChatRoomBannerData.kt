/*
 * Describes one hall banner. Its fields fall back to zero or null when constructed without them.
 */
package com.brarofen.commonlist.data.model

data class ChatRoomBannerData(
    val typeid: Int = 0,
    val value: String? = null,
    val pic: String? = null,
    val sort: Int = 0,
    val channel_name: String? = null,
    val chatroom_typeid: Int = 0,
    val game_type: String? = null
)
