/*
 * Immutable value pairing an answer's text content with its integer id.
 */
package com.brarofen.chatroom.bean.typebean

data class Answer (
    val content : String,
    val id : Int
)
