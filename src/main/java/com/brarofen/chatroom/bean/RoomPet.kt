/*
 * Describes a room pet's media and jump settings.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Implements Serializable so an instance can be written and read by Java serialization.
 */
data class RoomPet(
    val src: String?,
    val url: String?,
    val jumpType: Int,
    val type: Int,
    val animateFlow: List<String>?,
    val vapMD5: String?
) : Serializable
