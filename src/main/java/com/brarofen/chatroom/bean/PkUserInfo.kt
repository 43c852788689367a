/*
 * Immutable holder pairing a user's numeric id with avatar and nickname.
 */
package com.brarofen.chatroom.bean

data class PkUserInfo(
    val avatar: String,
    val nickname: String,
    val uid: Int
)
