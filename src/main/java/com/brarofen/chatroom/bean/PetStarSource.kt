package com.brarofen.chatroom.bean

// 宠物星星资源包
data class PetStarSource(
    val level: Int = 0,
    val app_star_icons: List<String>? = null,
    val pc_star_icons: List<String>? = null,
)
