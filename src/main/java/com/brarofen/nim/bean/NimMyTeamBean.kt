package com.brarofen.nim.bean

/**
 * group_id is a String here, unlike the Int ids in other beans.
 */
data class NimMyTeamBean(
    val group_name: String, //友聊名
    val group_avatar: String, //	友聊头像
    val group_id: String, //友聊ID
)
