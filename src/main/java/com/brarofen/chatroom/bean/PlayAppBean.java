package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.isPayapp.
 */
public class PlayAppBean {
}
