package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getGuardNum.
 */
public class GetGuardNumBean {
}
