/*
 * Immutable user record with the same four non-null fields as TeammateInfo.
 */
package com.brarofen.chatroom.bean.activityroom

data class UserInfo(
    val avatar: String,
    val channel_key: String,
    val nickname: String,
    val uid: Int
)
