/*
 * Role display entry held in SeatInfo.roleDescs; every property except roleId may be null.
 */
package com.brarofen.usercenter.mine.wolf.bean

data class UserIdentity(
    val roleId: Int,
    val roleName: String?,
    val roleShortName: String?,
    val roleColor: String?,
    val bgColor: String?,
)
