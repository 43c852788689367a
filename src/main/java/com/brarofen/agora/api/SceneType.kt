package com.brarofen.agora.api

/**
 * Where the virtual sound card is used: a chat room or a KTV room.
 */
enum class SceneType {
    ChatRoom,
    KTV
}
