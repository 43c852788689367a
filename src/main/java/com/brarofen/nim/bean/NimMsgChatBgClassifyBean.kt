/*
 * Response wrapper pairing a list of Classify entries with an error code and message.
 */
package com.brarofen.nim.bean

data class NimMsgChatBgClassifyBean(
    val data: List<Classify>,
    val error: Int,
    val error_msg: String
)
