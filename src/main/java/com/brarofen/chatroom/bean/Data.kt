/*
 * Immutable record of eight fields: seven integers and one string, roomName.
 */
package com.brarofen.chatroom.bean

data class Data(
    val cid: Int,
    val gameType: Int,
    val roomId: Int,
    val roomName: String,
    val roomType: Int,
    val userId: Int,
    val rechargeDiamonds: Int,
    val is_u3d: Int
)
