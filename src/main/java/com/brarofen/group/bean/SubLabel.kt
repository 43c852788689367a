package com.brarofen.group.bean

/**
 * 标签的子标签
 */
data class SubLabel(
    val color: String,
    val id: Int,
    val isShowReleasePost: Int,
    val labelDesc: String,
    val labelName: String,
    val labelType: Int,
    val parentId: Int,
    val postCount: Int,
    val select: Int,
    val subLabels: Any,
    val tagType: Int,
    val url: String,
    val urlType: Any,
    val visible: Int
) : java.io.Serializable
