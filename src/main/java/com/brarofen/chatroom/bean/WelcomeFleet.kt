package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * 欢迎舰队的Bean
 */
data class WelcomeFleet(
    val can_create: Boolean = false,
    val price: List<WelcomeFleetMode> = emptyList(),
    val desc: String = ""
) : Serializable
