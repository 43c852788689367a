/*
 * Pairs a type id and name with cost text and icon, image attachments, a check status and a
 * PhpCostInfo.
 */
package com.brarofen.chatroom.bean

data class BuildPhpTypeInfos(
    val typeId: Int,
    val typeName: String,
    val costDesc: String,
    val costIcon: String,
    val imageAttachments: List<PHPImageAttachment>,
    val checkStatus: Int,
    val costInfo: PhpCostInfo
)
