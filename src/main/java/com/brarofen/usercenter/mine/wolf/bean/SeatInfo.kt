/*
 * Describes one seat: the user's profile, the seat number and the role display data, with nested
 * UserIdentity entries in roleDescs.
 */
package com.brarofen.usercenter.mine.wolf.bean

/**
 * Only userId, nickName, headImg, roleName, roleShortName, policeIcon and roleDescs accept null;
 * every other property must be given a value.
 */
data class SeatInfo(
    val userId: String?,
    val nickName: String?,
    val headImg: String?,
    val gender: Int,
    val age: Int,
    val grading: String,
    val headFrame: String,
    val vip: Int,
    val freshman: Boolean,
    val firstPay: Boolean,
    val seatNo: Int,
    val roleId: Int,
    val roleName: String?,
    val roleShortName: String?,
    val roleColor: String,
    val bgColor: String,
    val policeIcon: String?,
    val roleDescs: List<UserIdentity>?
)
