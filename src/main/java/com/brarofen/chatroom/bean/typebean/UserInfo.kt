/*
 * Minimal user record whose three fields are all non-null and have no defaults, unlike User.
 */
package com.brarofen.chatroom.bean.typebean

data class UserInfo(
    val avatar: String,
    val nickname: String,
    val uid: Int
)
