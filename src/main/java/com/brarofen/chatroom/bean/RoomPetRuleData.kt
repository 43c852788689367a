/*
 * Wraps rule text in a serializable object, empty by default.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomPetRuleData(
    val rule: String = ""
) : Serializable
