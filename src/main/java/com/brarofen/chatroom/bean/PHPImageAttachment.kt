/*
 * Read-only pairing of a file name string with an integer id.
 */
package com.brarofen.chatroom.bean

data class PHPImageAttachment(
    val fileName: String,
    val id: Int
)
