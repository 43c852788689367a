package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getShareRoom.
 */
public class SharedChatRoomBean {
}
