/*
 * Groups uid_list under a group id and sub channel, both defaulted.
 */
package com.brarofen.chatroom.bean.typebean

data class ChannelGroup(
    val group_id: Int = 0,
    val sub_channel: String = "",
    val uid_list: List<Int>,
)
