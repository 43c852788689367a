package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.isVipFleet.
 */
public class IsVipFleetBean {
}
