/*
 * Holds a user's avatar and uid, like LastGiftSingleUser without a nickname.
 */
package com.brarofen.usercenter.userhome.entity

data class LastGiftUser(
    val avatar: String,
    val uid: Int
)
