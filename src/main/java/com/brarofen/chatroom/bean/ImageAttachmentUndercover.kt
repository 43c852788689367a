/*
 * Holds a file name and id, but never equals an ImageAttachment with matching values.
 */
package com.brarofen.chatroom.bean

data class ImageAttachmentUndercover(val fileName: String, val id: Int)
