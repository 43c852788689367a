/*
 * One ranking row pairing a user with a teammate; the score defaults to zero when omitted.
 */
package com.brarofen.chatroom.bean.activityroom

data class Rank(
    val order: Int,
    val score: Float= 0F,
    val teammate_info: TeammateInfo,
    val user_info: UserInfo
)
