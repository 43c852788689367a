/*
 * Holds one team membership record together with its inviter's name, avatar and sex; every string
 * field may be null, and live is 0 unless passed in.
 */
package com.brarofen.chatroom.bean

data class AdminUserTeamResp(
    val cid: Int,
    val pcid: Int,
    val channel_name: String?,
    val typeid: Int,
    val invite_uid: String?,
    val uid: String?,
    val ctime: String?,
    val is_game: Int,
    val invite_nickname: String?,
    val invite_avatar: String?,
    val nickname: String?,
    val invite_sex: Int,
    val live: Int = 0
)
