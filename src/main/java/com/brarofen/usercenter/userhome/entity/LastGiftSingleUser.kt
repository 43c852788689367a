/*
 * Holds the avatar, nickname and uid of one user, all required.
 */
package com.brarofen.usercenter.userhome.entity

data class LastGiftSingleUser(
    val avatar: String,
    val nickname: String,
    val uid: Int
)
