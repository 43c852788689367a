/*
 * Pairs a required integer id with a required name string, both read-only.
 */
package com.brarofen.chatroom.bean

data class MatchEventItem (
    val id: Int,
    val name: String
)
