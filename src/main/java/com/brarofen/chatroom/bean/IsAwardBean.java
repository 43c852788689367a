package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.isAward.
 */
public class IsAwardBean {
}
