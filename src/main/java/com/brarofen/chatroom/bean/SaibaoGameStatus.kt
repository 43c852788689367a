/*
 * Serializable status record; every field defaults to zero or an empty string, allowing
 * construction with no arguments.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class SaibaoGameStatus(
    val limit_team: Int = 0,
    val saibaoMatchId: String = "",
    val hide_qrcode: Int = 0,
    val bind_url: String = "",
    val match_url: String = "",
    val matchId: Int = 0,
    val extplatData: String = "",
) : Serializable
