package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getRoomTips.
 */
public class RoomTipsBean {
}
