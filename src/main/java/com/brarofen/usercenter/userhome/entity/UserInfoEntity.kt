/*
 * Holds a user's basic profile details; each one defaults to an empty string or zero.
 */
package com.brarofen.usercenter.userhome.entity

data class UserInfoEntity(
    val birthday: String = "",
    val height: Int = 0,
    val weight: Int = 0,
    val profession: String = "",
    val constellation: String = "",
    val interest: String = ""
)
