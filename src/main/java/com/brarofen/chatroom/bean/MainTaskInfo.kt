/*
 * Carries read-only strings, integers and booleans; each defaults to empty, zero or false, so a
 * no-argument instance is valid.
 */
package com.brarofen.chatroom.bean

/**
 * prize_num is a String while finish_num and total_num are Ints; data-class equality and copy()
 * cover all nineteen properties.
 */
data class MainTaskInfo(
    val app_icon: String = "",
    val app_url: String = "",
    val app_background_svga: String = "",
    val app_background_small_svga: String = "",
    val app_icon_background_svga: String = "",
    val app_background_img: String = "",
    val app_background_small_img: String = "",
    val title: String = "",
    val desc: String = "",
    val desc_color: String = "",
    val prize_num_font_border_color: String = "",
    val prize_num: String = "",
    val open_type: Int = 0,
    val finish_num: Int = 0,
    val total_num: Int = 0,
    val status: Boolean = false,
    val has_task: Boolean = false,
    val delay: Int = 0,
    val is_open_room_pet:Boolean = false,
)
