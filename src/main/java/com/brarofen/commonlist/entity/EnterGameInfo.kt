/*
 * Bundles room, game type, room type and user identifiers into one immutable value.
 */
package com.brarofen.commonlist.entity

data class EnterGameInfo(
    val cid: Int, val roomId: Int, val roomName: Int,
    val gameType: Int,
    val roomType: Int,
    val userId: String,
    val is_u3d: Int
)
