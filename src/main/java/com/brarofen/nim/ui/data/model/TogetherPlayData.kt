/*
 * Holds one play-together entry: a user's profile, follow and online state, game info, group size
 * and avatars, and an optional chatroom.
 */
package com.brarofen.nim.ui.data.model

/**
 * Only follow is a var, so it can change in place; token is nullable but defaults to an empty
 * string, and chatroom defaults to null.
 */
data class TogetherPlayData(
    val age: Int,                   // 年龄
    val sex: Int,                   // 性别
    val avatar: String,             // 头像
    val cid: Int,
    val desc: String,               // 推人数描述
    val fid: Int,
    var follow: Boolean,            // 是否已关注
    val game_icon: String,          // 游戏icon
    val game_tims: Int,             // 游戏时长
    val im_online: Boolean,         // im在线状态
    val nickname: String,           // 昵称
    val show_type: Int,             // 展示状态
    val show_type_str: String,      // 展示状态文案
    val uid: Int,                   // 用户uid
    val fleet_num: Int,             // 总人数
    val token: String? = "",
    val user_avatars: List<String>, // 头像列表
    val chatroom: TogetherChatroomData? = null
)
