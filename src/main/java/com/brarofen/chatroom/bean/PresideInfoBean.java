package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPresideInfo.
 */
public class PresideInfoBean {
}
