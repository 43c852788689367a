package com.brarofen.yuewan.entity

/**
 * 标签
 */
data class RoomTag(
        val createTime: String,
        val id: Int,
        val status: Int,
        val tagName: String,
        val tagNotice: String,
        val updateTime: String
)
