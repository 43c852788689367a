/*
 * Carries one required cd_time integer for a team invite; it has no default.
 */
package com.brarofen.chatroom.bean

data class TeamInviteBean(
    val cd_time: Int
)
