/*
 * Immutable user profile record; isCaptain alone defaults to false, and every field except sex,
 * vip and isCaptain accepts null.
 */
package com.brarofen.common.bean

data class UserInfoOfQiYu(
    val uid: String?,
    val sex: Int,
    val sexStr: String?,
    val nickname: String?,
    val vip: Int,
    val vipStr: String?,
    val identity: String?,
    val avatar: String?,
    val mobile: String?,    // 账户手机号
    val isCaptain: Boolean = false,
    val desc: String?,

)
