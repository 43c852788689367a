/*
 * Groups an announcement author's avatar, name and creation time, all non-null strings.
 */
package com.brarofen.nim.ui.team.annoucement

data class TeamAnnounceUserInfo(
    val avatar: String, val userName: String, val createTime: String
)
