/*
 * Serializable caps for each vitality source, each defaulting to zero, held by
 * RoomPetLevel.maxMap.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomPetLevelMax constructor(
        val diamond: Long = 0,
        val fleet: Long = 0,
        val giver: Long = 0,
        val confess: Long = 0,
        val feeding: Long = 0
) : Serializable
