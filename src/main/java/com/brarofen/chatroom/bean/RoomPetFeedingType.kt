package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 宠物投喂配置
 */
data class RoomPetFeedingType(
    val payType: Int = 0,
    val price: String = "",
    val num: Int = 0,
    val vitality: Int = 0,
    val foodIcon: String = "",
    val name: String = "",
    val titleIcon: String = ""
) : Serializable
