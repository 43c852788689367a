/*
 * Holds one banner entry with display text, an icon and jump target fields; the numeric fields
 * default to 0 and jump_url defaults to an empty string.
 */
package com.brarofen.chatroom.bean

data class BannerItem(
    val id: Int = 0,
    val type_id: Int = 0,
    val name: String?,
    val icon: String?,
    val description: String?,
    val jump_type: Int = 0,
    val jump_url: String? = "",
    val jump_page: Int = 0,
)
