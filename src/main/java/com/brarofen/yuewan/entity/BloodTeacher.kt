/*
 * Holds an optional userId, userName, headImg and RoomChatInfo, each null by default.
 */
package com.brarofen.yuewan.entity

data class BloodTeacher(
    val userId: String? = null,
    val userName: String? = null,
    val headImg: String? = null,
    val roomChatInfo: RoomChatInfo? = null
)
