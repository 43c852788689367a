/*
 * Same shape as BuildTypeInfo minus roomTypes, using the Undercover variants of the cost and image
 * entries.
 */
package com.brarofen.chatroom.bean

data class BuildTypeUndercoverInfo(
    val costDesc: String,
    val costInfo: List<CostInfoUndercover>,
    val imageAttachments: List<ImageAttachmentUndercover>,
    val typeId: Int,
    val typeName: String,
    val checkStatus:Int
)
