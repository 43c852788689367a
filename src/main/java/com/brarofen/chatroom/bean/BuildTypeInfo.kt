/*
 * Immutable holder pairing a type id and name with its costs, images, check status and room types.
 */
package com.brarofen.chatroom.bean

data class BuildTypeInfo(
    val costDesc: String,
    val costInfo: List<CostInfo>,
    val imageAttachments: List<ImageAttachment>,
    val typeId: Int,
    val typeName: String,
    val checkStatus:Int,
    val roomTypes: List<RoomType>
)
