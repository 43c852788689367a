/*
 * Ties a user's info to a numeric rank position and score.
 */
package com.brarofen.chatroom.bean

data class Rank(
    val rank: Int,
    val score: Int,
    val user_info: PkUserInfo
)
