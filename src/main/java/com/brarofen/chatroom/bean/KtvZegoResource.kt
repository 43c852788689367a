/*
 * Describes one resource by string id, Int size and string quality.
 */
package com.brarofen.chatroom.bean

data class KtvZegoResource(
    val resource_id: String,
    val size: Int,
    val quality: String
)
