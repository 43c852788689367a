package com.brarofen.post.bean

/**
 * 右上角lable标记
 */
data class RightTopTag(
    val name: String? = null,
    val icon: String? = null
)
