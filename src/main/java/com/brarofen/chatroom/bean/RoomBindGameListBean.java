package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getUserGameAllList.
 */
public class RoomBindGameListBean {
}
