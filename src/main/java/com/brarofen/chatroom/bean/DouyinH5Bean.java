package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getDouyinH5Pop.
 */
public class DouyinH5Bean {
}
