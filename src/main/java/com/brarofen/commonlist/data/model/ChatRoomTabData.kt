/*
 * Describes one chat room category tab, with icons for each selection state, its member count,
 * member avatars and sub-tags.
 */
package com.brarofen.commonlist.data.model

/**
 * Every field has a default value, so any of them may be left out.
 */
data class ChatRoomTabData(
    val id: Int = 0, // 分区id
    val name: String? = null, // 分区名称
    val selected_icon: String? = null, // 选中后的标签icon
    val icon: String? = null, // 没有选中前的标签icon
    val selected: Int = 0, // 是否选中，0未选中，1选中
    val bgColor: String? = null, // 分区背景色
    val user_num: String? = null, // 分区人数
    val user_icon: List<String>? = null, // 对应分区人的头像列表
    val tag: List<SubTagTabData>? = null,
)
