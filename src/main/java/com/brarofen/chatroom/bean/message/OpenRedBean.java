package com.brarofen.chatroom.bean.message;

/**
 * Answer of ChatRoomService.openRed.
 */
public class OpenRedBean {
}
