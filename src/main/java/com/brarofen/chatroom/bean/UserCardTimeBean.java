package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getUserDetailsTime.
 */
public class UserCardTimeBean {
}
