/*
 * Holds an immutable label record with nested sub-labels; Java serialization succeeds only if the
 * sub-label list and the untyped urlType value are serializable at runtime.
 */
package com.brarofen.group.bean

data class Label(
    val color: String,
    val id: Int,
    val isShowReleasePost: Int,
    val labelDesc: String,
    val labelName: String,
    val labelType: Int,
    val parentId: Int,
    val postCount: Int,
    val select: Int,
    val subLabels: List<SubLabel>,
    val tagType: Int,
    val url: String,
    val urlType: Any,
    val visible: Int
) : java.io.Serializable
