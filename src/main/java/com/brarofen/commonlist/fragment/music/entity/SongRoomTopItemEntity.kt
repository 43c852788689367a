/*
 * Immutable record for one item; each field defaults to zero or empty text.
 */
package com.brarofen.commonlist.fragment.music.entity

data class SongRoomTopItemEntity(
    val id: Int = 0,
    val title: String = "",
    val num: Int = 0,
    val icon: String = "",
    val bg_icon: String = "",
    val bg_icon_key: String = ""
)
