/*
 * Holds sixteen read-only values, each with a default, so any subset can be passed by name and the
 * rest stay zero or empty.
 */
package com.brarofen.chatroom.bean

/**
 * As a data class, equals(), hashCode() and copy() cover all fields, including the contentArr
 * list.
 */
data class MagicTreasureInfo(
    val diamond: Int = 0,
    val diamond_str: String = "",
    val number: Int = 0,
    val number_str: String = "",
    val glod_num: Int = 0,
    val unit_price: Int = 0,
    val content: String = "",
    val remark: String = "",
    val is_hit: Int = 0,
    val hit_tips: String = "",
    val is_act: Int = 0,
    val gold_process: Int = 0,
    val gold_total: Int = 0,
    val contentArr: List<MagicContentArr> = emptyList(),
    val money_str: String = "",
    val money: Int = 0,
)
