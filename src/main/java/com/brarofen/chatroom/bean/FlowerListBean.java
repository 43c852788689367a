package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getFlowerList, ChatRoomService.getFlowerList.
 */
public class FlowerListBean {
}
