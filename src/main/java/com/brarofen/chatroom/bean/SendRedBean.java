package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.sendRed.
 */
public class SendRedBean {
}
