/*
 * Read-only record of an integer id plus name and pic strings.
 */
package com.brarofen.chatroom.bean

data class PersonSound(
    val id: Int,
    val name: String,
    val pic: String
)
