/*
 * Holds a user profile whose fields are read-only except avatar; qyVip defaults to 0 when omitted.
 */
package com.brarofen.nim.qiyukf.model

data class UserInfo(
    // 用户uid
    val uid: String,
    // 用户昵称的String
    val nickname: String,
    // 用户手机号
    val mobile: String,
    // 用户头像url
    var avatar: String,
    val identity: String,
    // 会员等级
    val vipStr: String,
    val qyVip: Int = 0,
)
