package com.brarofen.chatroom.seatview.gameseat

/**
 * One avatar slot of a tug-of-war team list; a slot without a player has no avatar and uid 0.
 */
data class TurWarUser(
    val avatar: String? = "",
    val nickname: String? = "",
    val uid: Int = 0,
    val team: TugWarTeam
)
