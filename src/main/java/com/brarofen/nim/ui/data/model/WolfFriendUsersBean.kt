/*
 * Response wrapper carrying a status code, a message and the two user lists.
 */
package com.brarofen.nim.ui.data.model

data class WolfFriendUsersBean(
    val code: Int,
    val data: WolfFriendUsersData,
    val message: String
)
