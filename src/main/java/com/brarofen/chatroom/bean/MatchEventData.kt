/*
 * Holds a list of MatchEventItem values, which is empty unless one is passed in.
 */
package com.brarofen.chatroom.bean

data class MatchEventData (
    val list: List<MatchEventItem> = emptyList()
)
