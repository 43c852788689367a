/*
 * Immutable game match entry: id, name, description, icon URL and page URL.
 */
package com.brarofen.chatroom

data class GameMatch(
    val id: Int,
    val matchName: String,
    val matchDesc: String,
    val iconUrl: String,
    val pageUrl: String
)
