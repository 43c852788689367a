/*
 * Holds one award entry: the count is text, and the picture, short title and type name may be
 * null.
 */
package com.brarofen.chatroom.bean.activityroom

data class Award(
    val type: String,
    val id: String,
    val num: String,
    val unit: String,
    val title: String,
    val label_type: Int,
    val pic: String?,
    val simple_title: String?,
    val type_name: String?
)
