package com.brarofen.chatroom.bean

/**
 * 包厢宠物获得幸运一击的数据
 */
data class RoomPetLuckStrikeData(
    val awardTitle: String,
    val chatroomTitle: String,
    val desc: String,
    val starStr: String,
    val timeStr: String,
    val userinfo: LuckStrikeUserinfo
)
