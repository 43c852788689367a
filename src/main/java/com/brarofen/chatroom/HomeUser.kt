/*
 * Carries one user's profile, balance and rating fields as read-only data; every one of the
 * thirteen constructor arguments is required, with no defaults.
 */
package com.brarofen.chatroom

data class HomeUser(
    val coins: String,
    val diamonds: String,
    val diamondsInt: Int,
    val headImg: String,
    val ratingName: String,
    val ticket: String,
    val userId: Int,
    val userName: String,
    val vip: Int,
    val vipIcon: String,
    val ratingIcon: String,
    val ratingRankLevel: Int,
    val freshman: Boolean
)
