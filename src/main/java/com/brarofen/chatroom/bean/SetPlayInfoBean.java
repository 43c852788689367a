package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.setPlayInfo.
 */
public class SetPlayInfoBean {
}
