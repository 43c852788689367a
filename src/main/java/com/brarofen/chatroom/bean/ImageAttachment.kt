/*
 * Immutable value pairing an image file name with an integer id.
 */
package com.brarofen.chatroom.bean

data class ImageAttachment(val fileName: String, val id: Int)
