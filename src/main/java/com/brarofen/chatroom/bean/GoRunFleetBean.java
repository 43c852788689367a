package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.runFleet.
 */
public class GoRunFleetBean {
}
