package com.brarofen.chatroom.data

import com.brarofen.chatroom.bean.GameRoomBean

/**
 * entranceType is the only mutable field; -1 means it was never set. verTypeid is the caller's
 * room type, copied through from isCanJoinWerewolfRoom.
 */
data class CanJoinResp(
    val verTypeid: Int,
    val fid: Int,
    val copyFid: Int,
    val canJoin: Int,
    val message: String?,
    val data: List<GameRoomBean>?,
    val is_u3d: Int,
    var entranceType: Int = -1
)
