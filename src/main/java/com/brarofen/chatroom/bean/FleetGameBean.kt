package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Serializable with a default for every field; is_unlock is true unless given.
 */
data class FleetGameBean(
    val live: Int = 0,//	int	是否开播
    val name: String = "",//	string	游戏名
    val desc: String = "",//	string	游戏描述
    val star: Int = 0,//	int	房间星星数
    val live_game: Int = 0,
    val is_unlock: Boolean = true
) : Serializable
