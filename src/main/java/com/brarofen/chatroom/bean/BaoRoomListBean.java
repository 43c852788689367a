package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getBaoRoomList.
 */
public class BaoRoomListBean {
}
