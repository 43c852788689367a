/*
 * Immutable payload grouping stage, countdown, text fields, team and user info, word lists and
 * channel groups.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.activityroom.TeammateInfo
import com.brarofen.chatroom.bean.activityroom.UserInfo

/**
 * countdown has no default and cannot be null, so callers must always supply it; stage, invite_id,
 * team_id and next_word_index default to 0.
 */
data class TypeId33Type104Data(
    val stage: Int = 0,
    val countdown: Int,
    val mark: String?,
    val title: String?,
    val intro: String?,
    val text: String?,
    val invite_id: Int = 0,
    val teammate_info: TeammateInfo?,
    val team_id: Int = 0,
    val sub_channel: String = "",
    val user_info: UserInfo?,
    val friend_uid_list: List<Int>?,
    val word_list: List<String>?,
    val next_word: String?,
    val next_word_index: Int = 0,
    val channel_key: String = "",
    val group_list: List<ChannelGroup>?
)
