/*
 * Groups room, game type and user identifiers into one immutable value.
 */
package com.brarofen.chatroom.bean

data class EnterGameInfo(
    val cid: Int,
    val roomId: Int,    //房间id
    val roomName: Int,  //房间名
    val gameType: Int,
    val roomType: Int,
    val userId: String,
    val is_u3d: Int // 0非u3d   1有u3d
)
