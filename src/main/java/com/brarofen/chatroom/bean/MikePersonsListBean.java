package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getOrderList.
 */
public class MikePersonsListBean {
}
