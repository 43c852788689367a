package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 宠物开箱记录
 */
data class RoomPetOpenRecordItem(
        val uid: Int = 0,
        val nickname: String = "",
        val awardTitle: String = "",
        val timeStr: String = ""
) : Serializable
