/*
 * Pairs a name string with an integer tabId; both fields are required and neither has a default.
 */
package com.brarofen.chatroom.ui.bgmusic.bean

data class BgmNetRecCustomTagResp(
        val name: String,
        val tabId: Int
)
