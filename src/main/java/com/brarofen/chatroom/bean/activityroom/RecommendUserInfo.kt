/*
 * Minimal user record: only the uid is required, and the nickname and avatar may be null.
 */
package com.brarofen.chatroom.bean.activityroom

data class RecommendUserInfo(
    val uid: String,
    val nickname: String?,
    val avatar: String?
)
