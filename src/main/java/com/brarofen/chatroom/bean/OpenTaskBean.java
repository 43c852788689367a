package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.openTask.
 */
public class OpenTaskBean {
}
