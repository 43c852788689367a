/*
 * Holds the frequent-friend and recommended user lists from one response.
 */
package com.brarofen.nim.ui.data.model

data class WolfFriendUsersData(
    val friendUsers: List<WolfFriendFriendUser>,
    val recommendUsers: List<WolfFriendFriendUser>
)
