/*
 * Immutable value pairing a mobile string with a token string.
 */
package com.brarofen.gamesdk.entity

data class LoginSmsBean(
    val mobile: String,
    val token: String
)
