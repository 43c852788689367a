package com.brarofen.gamesdk.logic.login

/**
 * What a login hands to the game: how the user logged in (0 SMS code checked by the server, 1 SMS
 * login data for the game to send, 2 third-party login) and that login's data as JSON.
 */
data class LoginToGameBean(
    val type: Int,
    val data: String
)
