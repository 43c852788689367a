/*
 * Holds a String typeid, channelKey, nickname, uid, a show flag and a FrameRateData list; mute
 * alone is var, so it can change after construction.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type143Data(
    val typeid: String = "",
    val channelKey: String = "",
    val nickname: String = "",
    val uid: Int = 0,
    val is_show_chat_floating_window: Int = 0,
    var mute: Int = 0,
    val frameRate: List<FrameRateData> = emptyList()
)
