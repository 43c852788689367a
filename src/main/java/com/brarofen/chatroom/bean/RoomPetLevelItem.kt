/*
 * Serializable pairing of a pet level with its vitality, listed in RoomPetLevel.levelMap.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomPetLevelItem (
    val level: Int = 0,
    val vitality: Long = 0
) : Serializable
