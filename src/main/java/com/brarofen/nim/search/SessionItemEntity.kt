/*
 * Holds one session row in search results: account, avatar, name, time text, timestamp, latest
 * message and session type, with userName the only mutable field.
 */
package com.brarofen.nim.search

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

data class SessionItemEntity(
    val accountId: String,
    val avatarRes: SessionAvatarRes,
    var userName: String,
    val timeStr: String,
    val timestamp: Long,
    val recentChatContent: String,
    val sessionType: SessionTypeEnum
) {

    override fun equals(other: Any?): Boolean {
        return false
    }
}
