/*
 * Groups two FriendUser lists, friends and recommended users; neither has a default.
 */
package com.brarofen.yuewan.entity

data class WolfFriendUsersData(
    val friendUsers: List<FriendUser>,
    val recommendUsers: List<FriendUser>
)
