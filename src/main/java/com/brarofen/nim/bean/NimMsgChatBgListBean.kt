/*
 * Response wrapper pairing a list of chat background entries with an error code and message.
 */
package com.brarofen.nim.bean

data class NimMsgChatBgListBean(
    val data: List<NimMsgChatBgBean>,
    val error: Int,
    val error_msg: String
)
