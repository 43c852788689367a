/*
 * Serializable trumpet message with content, type, duration, a switch flag, sender uid, avatar,
 * nickname and an optional style; every field has a default.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class Trumpet(
    val content: String? = null,
    val trumpet_type: Int = 0,
    val life_duration: Int = 0,
    val switch: Boolean = false,
    val uid: Int = 0,
    val avatar: String? = null,
    val nickname: String? = null,
    val trumpet_style: TrumpetStyle? = null
) : Serializable
