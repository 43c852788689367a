package com.brarofen.chatroom.whiteboard

/**
 * Only two room kinds, so a when over it needs no else branch.
 */
enum class WhiteRoomType {
    BigRoom, SmallRoom
}
