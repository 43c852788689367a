/*
 * Pairs a rank and score with one PkUserInfo; no field has a default.
 */
package com.brarofen.chatroom.bean

data class SelfData(
    val rank: Int,
    val score: Int,
    val user_info: PkUserInfo
)
