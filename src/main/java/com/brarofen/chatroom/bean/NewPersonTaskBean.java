package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.receiveTaskReward.
 */
public class NewPersonTaskBean {
}
