package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 宠物投喂 投喂检查接口
 */

data class RoomPetFeedingCheck(
    val payType: Int = 0, //付款方式
    val price: String = "", //价格
    val content: String = "",
    val payTipsShow: Boolean = false,
) : Serializable
