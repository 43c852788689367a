/*
 * Carries two trumpet flags, both false by default, and an optional queue.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class RoomTrumpet(
    val show_trumpet_entry: Boolean = false,
    val is_support_trumpet: Boolean = false,
    val trumpet_queue: List<Trumpet>? = null
) : Serializable
