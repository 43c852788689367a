/*
 * Immutable record of a user's profile, with is_stranger, sex and vip_level held as integers.
 */
package com.brarofen.nim.bean

data class UserInfoData(
    val age: Int,
    val uid: String,
    val avatar: String,
    val is_stranger: Int,
    val nickname: String,
    val sex: Int,
    val vip_icon: String,
    val vip_level: Int,
)
