/*
 * Pairs the Int ableRecNum with the taskUrl string as read-only data.
 */
package com.brarofen.chatroom

data class UserTask(
    val ableRecNum: Int,
    val taskUrl: String
)
