package com.brarofen.chatroom.seatview.gameseat

/**
 * The two sides of the tug-of-war game.
 */
enum class TugWarTeam {
    BLUE, RED
}
