/*
 * Immutable value holder for one attachment record; as a data class, its equals, hashCode, copy
 * and toString use all twenty-one constructor properties.
 */
package com.brarofen.yuewan.entity

/**
 * dunBusinessId and dunTaskId are typed Any, so readers must check or cast them; the times are
 * plain strings.
 */
data class ImageAttachment(
    val attachStatus: Int,
    val bizId: String,
    val bucketName: String,
    val cover: Boolean,
    val createTime: String,
    val dunBusinessId: Any,
    val dunTaskId: Any,
    val duration: Int,
    val fileName: String,
    val fileSize: Int,
    val fileType: Int,
    val height: Int,
    val id: Int,
    val isUse: Int,
    val photo: Boolean,
    val positionNum: Int,
    val updateTime: String,
    val userId: Int,
    val video: Boolean,
    val voice: Boolean,
    val width: Int
)
