package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPassCode.
 */
public class ShareCodeBean {
}
