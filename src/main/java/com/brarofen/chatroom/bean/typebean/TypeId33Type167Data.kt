/*
 * Serializable holder for a status, match id, match URL and tip text, each defaulting to zero or
 * empty.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class TypeId33Type167Data(
    val status: Int = 0,
    val matchId: Int = 0,
    val matchUrl: String = "",
    val tips: String = ""
) : Serializable
