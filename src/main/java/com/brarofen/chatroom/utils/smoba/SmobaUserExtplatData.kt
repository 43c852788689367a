/*
 * Serializable holder for an extplatData string plus bind and game URLs, all required.
 */
package com.brarofen.chatroom.utils.smoba

import java.io.Serializable

data class SmobaUserExtplatData(
    val extplatData: String,
    val bind_url: String,
    val game_url: String,
) : Serializable {
}
