/*
 * Holds one chat record: optional text, sender id and nickname, plus a required timestamp and
 * session type.
 */
package com.brarofen.nim.search

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

data class ChatRecordEntity(
    val chatContent: String? = null,
    val timeTemp: Long,
    val sendMsgUid: String? = null,
    val sendMessageNickName: String? = null,
    val sessionType: SessionTypeEnum,
)
