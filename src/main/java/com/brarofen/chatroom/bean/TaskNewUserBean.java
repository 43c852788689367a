package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getTaskNewpersion.
 */
public class TaskNewUserBean {
}
