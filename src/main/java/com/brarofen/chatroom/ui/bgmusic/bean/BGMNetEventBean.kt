package com.brarofen.chatroom.ui.bgmusic.bean

/**
 * Posted on the EventBus by the network BGM pages; state 1 sends the BGM screen back to its first
 * tab.
 */
data class BGMNetEventBean(val state: Int)
