/*
 * A page of system messages; list may be null, last_page defaults false.
 */
package com.brarofen.nim.ui.data.model

data class SystemMsgListResp(
    val page: Int = 0, val list: List<MsgContent>? = null, val last_page: Boolean = false
)
