package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getRoomUserListBySocket.
 */
public class SocketGetUserListBean {
}
