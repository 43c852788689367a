/*
 * Pairs a numeric code and message with a friend-users payload; all three fields are required.
 */
package com.brarofen.yuewan.entity

data class WolfFriendUsersBean(
    val code: Int,
    val data: WolfFriendUsersData,
    val message: String
)
