package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPlayInfo.
 */
public class PlayInfoBean {
}
