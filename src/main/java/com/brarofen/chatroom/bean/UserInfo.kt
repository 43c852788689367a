/*
 * Holds a user's avatar, nickname and numeric uid, none of them nullable.
 */
package com.brarofen.chatroom.bean

data class UserInfo(
    val avatar: String,
    val nickname: String,
    val uid: Int
)
