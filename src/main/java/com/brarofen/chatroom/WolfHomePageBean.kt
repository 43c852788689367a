/*
 * Bundles an Int code, a Data value and a message string as read-only data.
 */
package com.brarofen.chatroom

data class WolfHomePageBean(
    val code: Int,
    val data: Data,
    val message: String
)
