package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getRoomInfoByfid.
 */
public class RoomInfoByFidBean {
}
